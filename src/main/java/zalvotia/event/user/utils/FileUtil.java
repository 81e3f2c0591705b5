/*
 * Copies content behind a Uri into a temporary file named after the source's display name. The
 * name comes from the content provider or from the Uri path. It is split into prefix and extension
 * for File.createTempFile, and the temp file is then renamed to the original name. The file is
 * marked for deletion when the JVM exits.
 */
package zalvotia.event.user.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class FileUtil {
    private static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    private FileUtil() {
    }

    public static boolean isLinkPDF(String url, Context context) {
        ContentResolver cR = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The MIME type reported by the content resolver is mapped back to a file extension. The
        // link counts as PDF only when that extension is exactly "pdf".
        String type = mime.getExtensionFromMimeType(cR.getType(Uri.parse(url)));
        return Objects.equals(type, "pdf");
    }

    public static File from(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        String fileName = getFileName(context, uri);
        String[] splitName = splitFileName(fileName);
        // File.createTempFile rejects a prefix shorter than three characters with
        // IllegalArgumentException, so very short source names fail here.
        File tempFile = File.createTempFile(splitName[0], splitName[1]);
        tempFile = rename(tempFile, fileName);
        tempFile.deleteOnExit();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            // If the input stream could not be opened, the temp file is returned empty.
            copy(inputStream, out);
            inputStream.close();
        }

        if (out != null) {
            out.close();
        }
        return tempFile;
    }

    /**
     * Splits at the last dot, so "report.final.pdf" gives "report.final" and ".pdf". A name with
     * no dot gives an empty extension.
     */
    private static String[] splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }

        return new String[]{name, extension};
    }

    private static String getFileName(Context context, Uri uri) {
        String result = null;
        // Only content Uris are queried for DISPLAY_NAME. Query errors are printed and swallowed,
        // leaving the result null so that the path fallback below runs.
        if (uri.getScheme().equals("content")) {
            try {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        }

                    } catch (Throwable e) {
                        try {
                            cursor.close();
                        } catch (Throwable e2) {
                            e.addSuppressed(e2);
                        }
                        throw e;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fallback uses the last path segment, so "/a/b/photo.jpg" gives "photo.jpg".
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    private static File rename(File file, String newName) {
        // Passing the name through File.getName drops any directory parts, so the new file stays
        // in the temp file's directory.
        String safeName = new File(newName).getName();
        // Empty, "." or ".." names would not give a usable file name, so the temp file is kept as
        // it is.
        if (safeName.isEmpty() || safeName.equals(".") || safeName.equals("..")) {
            return file;
        }
        File newFile = new File(file.getParent(), safeName);
        if (!newFile.equals(file)) {
            // An existing file with the target name is deleted first so that renameTo can take its
            // place.
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old " + newName + " file");
            }

            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to " + newName);
            }
        }

        return newFile;
    }

    /**
     * Copies in 4 KB chunks until read returns -1, and returns the number of bytes written.
     * Neither stream is closed here.
     */
    private static long copy(InputStream input, FileOutputStream output) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0L;
        int n;

        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += (long) n;
        }
        return count;
    }
}
