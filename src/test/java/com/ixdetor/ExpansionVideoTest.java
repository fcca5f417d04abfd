/*
 * Builds an expansion zip in the app's OBB folder and reads it through the content resolver with
 * SYZIPProvider's URIs. One test reads a stored entry back byte for byte. The other asks for a
 * name the zip lacks and expects a FileNotFoundException naming the zip file and the entry. Both
 * start the activity before writing the zip, so the app and its context already exist.
 */
package com.ixdetor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.ixdetor.ExpansionFiles.SYZIPProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Expansion videos: SYZIPProvider serves videos/<name>.mp4 out of the expansion zip in the OBB folder. */
@RunWith(RobolectricTestRunner.class)
public class ExpansionVideoTest {

	/**
	 * Any bytes will do, since the test only checks that the provider returns them unchanged.
	 */
	private static final byte[] VIDEO = "not really an mp4, but its bytes".getBytes(StandardCharsets.UTF_8);

	@Test
	public void providerReturnsTheVideoBytesFromTheExpansionZip() throws Exception {
		SYMainActivity activity = AppDriver.start();
		writeExpansionZip(activity);

		try (InputStream in = activity.getContentResolver().openInputStream(SYZIPProvider.buildUri("videos/campus_tour.mp4"))) {
			assertArrayEquals(VIDEO, in.readAllBytes());
		}
	}

	@Test
	public void unknownVideoIsNotFound() throws Exception {
		SYMainActivity activity = AppDriver.start();
		writeExpansionZip(activity);

		try {
			activity.getContentResolver().openInputStream(SYZIPProvider.buildUri("videos/no_such_video.mp4"));
			fail("an unknown entry was opened");
		} catch (FileNotFoundException e) {
			// The message's tail names the obb file and the requested entry, so endsWith skips the
			// folder path in front of it.
			assertTrue(e.getMessage(), e.getMessage().endsWith("main.2.com.ixdetor.uic.obb: videos/no_such_video.mp4"));
		}
	}

	/**
	 * Gives the device external storage, which Robolectric's has none of, so that the app has an
	 * OBB folder, and puts main.<versionCode>.<package>.obb there with its entries stored
	 * uncompressed, as expansion zips are.
	 */
	private static void writeExpansionZip(SYMainActivity activity) throws Exception {
		ShadowEnvironment.addExternalDir("sdcard");
		File obbDir = activity.getObbDir();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(obbDir, "main.2.com.ixdetor.uic.obb")))) {
			// A second entry makes sure the provider picks the entry by name rather than by
			// position.
			stored(zip, "videos/student_life.mp4", "another video".getBytes(StandardCharsets.UTF_8));
			stored(zip, "videos/campus_tour.mp4", VIDEO);
		}
	}

	private static void stored(ZipOutputStream zip, String name, byte[] bytes) throws Exception {
		ZipEntry entry = new ZipEntry(name);
		// A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
		// throws.
		entry.setMethod(ZipEntry.STORED);
		entry.setSize(bytes.length);
		CRC32 crc = new CRC32();
		crc.update(bytes);
		entry.setCrc(crc.getValue());
		zip.putNextEntry(entry);
		zip.write(bytes);
		zip.closeEntry();
	}
}
