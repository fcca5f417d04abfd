// Stand-in for the Play APK-expansion zip library (play_apk_expansion zip_file), which Maven
// Central does not serve here. It serves entries of the main expansion zip
// <obb dir>/main.<versionCode>.<packageName>.obb as content://<authority>/<path in zip>.
package com.android.vending.expansion.zipfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public abstract class APEZProvider extends ContentProvider {

	public abstract String getAuthority();

	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Entries of an expansion zip are stored uncompressed, so the entry is a plain byte range of
	 * the zip file. Throws FileNotFoundException for a path that is not in the zip.
	 */
	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		Context context = getContext();
		File zip;
		try {
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			zip = new File(context.getObbDir(), "main." + versionCode + "." + context.getPackageName() + ".obb");
		} catch (PackageManager.NameNotFoundException e) {
			throw new FileNotFoundException(e.getMessage());
		}
		String path = uri.getPath().substring(1);
		long[] range;
		try {
			range = findEntry(zip, path);
		} catch (IOException e) {
			throw new FileNotFoundException(zip + ": " + e.getMessage());
		}
		return new AssetFileDescriptor(ParcelFileDescriptor.open(zip, ParcelFileDescriptor.MODE_READ_ONLY), range[0], range[1]);
	}

	/**
	 * Returns the data offset and length of the entry, read from the central directory and the
	 * entry's local header. The zip is taken to have no comment, as expansion zips have none.
	 */
	private static long[] findEntry(File zip, String path) throws IOException {
		RandomAccessFile file = new RandomAccessFile(zip, "r");
		try {
			ByteBuffer end = read(file, file.length() - 22, 22);
			int count = end.getShort(10) & 0xffff;
			long position = end.getInt(16) & 0xffffffffL;
			for (int i = 0; i < count; i++) {
				ByteBuffer header = read(file, position, 46);
				int nameLength = header.getShort(28) & 0xffff;
				String name = new String(read(file, position + 46, nameLength).array(), StandardCharsets.UTF_8);
				if (name.equals(path)) {
					long local = header.getInt(42) & 0xffffffffL;
					ByteBuffer localHeader = read(file, local, 30);
					long offset = local + 30 + (localHeader.getShort(26) & 0xffff) + (localHeader.getShort(28) & 0xffff);
					return new long[] { offset, header.getInt(20) & 0xffffffffL };
				}
				position += 46 + nameLength + (header.getShort(30) & 0xffff) + (header.getShort(32) & 0xffff);
			}
		} finally {
			file.close();
		}
		throw new FileNotFoundException(path);
	}

	private static ByteBuffer read(RandomAccessFile file, long position, int length) throws IOException {
		byte[] bytes = new byte[length];
		file.seek(position);
		file.readFully(bytes);
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
