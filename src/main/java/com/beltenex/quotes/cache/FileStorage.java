/*
 * Reads, writes and deletes text files in a BrilliantQuotes folder at the root of external
 * storage, and each method builds the same path from the file name. saveFile creates the folder
 * and file when absent and returns the File it targeted, readFile returns null when the file is
 * absent, and isStorageMounted tells whether that storage is mounted for writing.
 */
package com.beltenex.quotes.cache;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileStorage {

    private static final String TAG = FileStorage.class.getName();

    /**
     * All lines are joined with no separator between them because readLine drops line terminators,
     * so a file holding a, a line break and b comes back as ab. Returns null when the file does
     * not exist.
     */
    public static String readFile(String fileName) {
        File file = getFile(fileName);
        StringBuilder text = null;
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String receiveString = "";
                text = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    text.append(receiveString);
                }

                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {}
            Logger.logDebug(TAG, "Reading: " + text);
        }
        return (null == text) ? null : text.toString();
    }

    /**
     * Any earlier content is replaced, because FileOutputStream truncates an existing file. mkdir
     * creates only the last folder level.
     */
    public static File saveFile(String content, String fileName) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard + "/BrilliantQuotes");
        File file = new File(dir, fileName);
        Logger.logDebug(TAG, "Saving to: " + sdCard + "/BrilliantQuotes/" + fileName + " | CONTENT: " + content);

        try {
            if (!dir.exists()) {
                dir.mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream f = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(f);

            try {
                myOutWriter.append(content);
                myOutWriter.close();
            } finally {
                f.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File getFile(String fileName) {
        File sdCard = Environment.getExternalStorageDirectory();
        return new File(sdCard + "/BrilliantQuotes", fileName);
    }

    /**
     * True only for MEDIA_MOUNTED, since both flags must hold; a read-only mount or any other
     * state gives false.
     */
    public static boolean isStorageMounted() {
       boolean mExternalStorageAvailable = false;
       boolean mExternalStorageWriteable = false;
       String state = Environment.getExternalStorageState();

       if (Environment.MEDIA_MOUNTED.equals(state)) {
           mExternalStorageAvailable = mExternalStorageWriteable = true;
       } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
           mExternalStorageAvailable = true;
           mExternalStorageWriteable = false;
       } else {
           mExternalStorageAvailable = mExternalStorageWriteable = false;
       }

       return mExternalStorageAvailable && mExternalStorageWriteable;
    }
	
	/**
	 * Does nothing when the file is absent; the path matches the one getFile and saveFile build.
	 */
	public static void deleteFile(String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/BrilliantQuotes");
		File file = new File(dir, fileName);
		if (file.exists()) {
			file.delete();
		}
	}
}
