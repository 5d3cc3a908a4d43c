/*
 * Keeps one process-wide list of unsent RequestObjects and moves them between memory and a file in
 * the app's cache directory. init must run first: it creates the list and stores the Context from
 * which every file path is built. writeToCache appends the list to the file and then empties the
 * list, readFromCache loads file entries back into the list, and rePost resends the list and
 * truncates the file.
 */
package com.sdk.datasense.datasensesdk.cache;

import android.content.Context;
import android.util.Log;

import com.sdk.datasense.datasensesdk.SNSConnection;
import com.sdk.datasense.datasensesdk.tools.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SNSCacheSession {

    private static final SNSCacheSession instance = new SNSCacheSession();
    private String cacheFileName = "sns_cache";
    /**
     * Null until init runs; add and remove then throw, while rePost and writeToCache skip their
     * work.
     */
    private ArrayList<RequestObject> requests;
    private Context context;

    public static SNSCacheSession getInstance() {
        return instance;
    }

    private SNSCacheSession() {
    }

    /**
     * Only queues in memory; nothing reaches the file until writeToCache runs.
     */
    public void add(RequestObject requestObject){
        Log.d(LogManager.TAG, "SNSCacheSession:add");
        requests.add(requestObject);
    }

    /**
     * Truncates the file to zero length instead of deleting it. readFromCache skips an empty file
     * and adds nothing.
     */
    public void cleanCache(){
        // Built the same way as in readFromCache and writeToCache, so all three use the one file
        // named by cacheFileName.
        File cacheFile = new File(this.context.getCacheDir(), this.cacheFileName);
        Log.d(LogManager.TAG, "SNSCacheSession:cleanCache");
        OutputStream outputStream = null;
        try {
            // Opening without append truncates the cache file
            outputStream = new FileOutputStream(cacheFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void init(Context context) {
        this.requests = new ArrayList<>();
        this.context = context;
    }

    public void rePost() {
        Log.d(LogManager.TAG, "SNSCacheSession:rePost");
        // Only the file is truncated afterwards; the in-memory list keeps its objects.
        if(this.requests != null && this.requests.size() > 0){
            for (RequestObject requestObject : this.requests) {
                SNSConnection.connect(requestObject);
            }
            // The file is truncated once the loop ends, without checking any result of connect.
            cleanCache();
        }
    }

    /**
     * Adds to whatever the list already holds, so two reads with no cleanCache between them load
     * each file entry twice.
     */
    public void readFromCache() {
        Log.d(LogManager.TAG, "SNSCacheSession:readFromCache");
        File cacheFile = new File(this.context.getCacheDir(), this.cacheFileName);
        // A missing file also has length 0, so neither case opens a stream.
        if (cacheFile.length() > 0) {
            FileInputStream fileInputStream = null;
            ObjectInputStream ois = null;
            try {
                fileInputStream = new FileInputStream(cacheFile);
                // The constructor consumes the one stream header, which writeToCache writes only
                // into an empty file.
                ois = new ObjectInputStream(fileInputStream);
                // Objects are read until the file stream reports no bytes left.
                while (fileInputStream.available() > 0) {
                    this.requests.add((RequestObject) ois.readObject());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Each handler returns only when the object stream never opened; otherwise control
                // falls through to close ois below, keeping any objects added before the failure.
                if (ois == null) {
                    return;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                if (ois == null) {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (ois == null) {
                    return;
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                if (ois == null) {
                    return;
                }
            } catch (Throwable th) {
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                throw th;
            }
            try {
                ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public void remove(RequestObject requestObject) {
        Log.d(LogManager.TAG, "SNSCacheSession:remove");
        // Removal uses equals, which RequestObject does not override, so only the same instance is
        // removed.
        this.requests.remove(requestObject);
    }

    public void writeToCache() {
        // An empty list writes nothing, not even a stream header.
        if(this.requests != null && this.requests.size() > 0) {
            Log.d(LogManager.TAG, "SNSCacheSession:writeToCache");
            File cacheFile = new File(this.context.getCacheDir() , this.cacheFileName);
            ObjectOutputStream oos = null;
            try{

                // Append mode keeps entries from earlier writes. A file that already holds a stream
                // header gets a reset mark instead of a second header, so readFromCache reads on.
                oos = new ObjectOutputStream(new FileOutputStream(cacheFile, true)) {
                    @Override
                    protected void writeStreamHeader() throws IOException {
                        // This runs inside the constructor after the append stream is open, so the
                        // length counts only earlier writes: 0 gives a normal header, anything
                        // more gives reset.
                        if (cacheFile.length() > 0) {
                            reset();
                        } else {
                            super.writeStreamHeader();
                        }
                    }
                };
                for (RequestObject requestObject : this.requests) {
                    oos.writeObject(requestObject);
                }
                // Cleared only after every object was written; on an IOException the list is kept
                // whole.
                this.requests.clear();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
