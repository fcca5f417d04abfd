/*
 * Serves APK expansion zip entries through a content provider, and buildUri builds the content
 * URIs for them.
 */
package com.ixdetor.ExpansionFiles;

import android.content.ContentResolver;
import android.net.Uri;

import com.android.vending.expansion.zipfile.APEZProvider;

import java.io.File;

/**
 * Simple provider that handles getting data out of APK expansion files
 */
public class SYZIPProvider extends APEZProvider {
    @Override public String getAuthority() {
    	
        return "com.ixdetor.uic.ZipFileContentProvider";
    }

    public static Uri buildUri(String id) {
        // The authority text must equal the value getAuthority returns, or the resolver will not
        // route these URIs to this provider.
        return Uri.parse(ContentResolver.SCHEME_CONTENT +
                "://com.ixdetor.uic.ZipFileContentProvider" + File.separator +
                id);
    }
}
