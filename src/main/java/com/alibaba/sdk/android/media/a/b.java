package com.alibaba.sdk.android.media.a;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.media.utils.NetUtils;
import com.alibaba.sdk.android.media.utils.ThreadDispatcher;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class b implements i {

    // log directory
    private final File logDir;

    /**
     * Names come out as "log_" plus eight digits for year, month and day, so there is one file per
     * calendar day. a(Map) compares this name with the current file's name to detect a day change.
     */
    private final SimpleDateFormat fileNameFormat = new SimpleDateFormat("'log'_yyyyMMdd");

    // set while an upload is running
    final AtomicBoolean inUpload = new AtomicBoolean(false);

    // log files waiting for upload
    final ArrayList<File> uploadFiles = new ArrayList<File>();

    // current log file
	File logFile;

    FileWriter writer;

    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();

    // remaining upload retries
    int retries = 2;

    // checked against the 18 MB limit in the constructor
    int logSize =0;

    /**
     * construct manager
     */
    public b(Context context) {

        logDir = new File(context.getCacheDir(), "log");

        if (!logDir.exists()) logDir.mkdirs();

        openLogFile();

        forEachFile(logDir, new d(this));

        // 18874368 is 18 × 1024 × 1024 bytes.
        if(logSize > 18874368) {
        	forEachFile(logDir, new e(this));
        }
        new ThreadDispatcher(taskQueue).start();

        uploadLogFiles();

        NetUtils.getInstance(context).register(new c(this));
    }

    private void openLogFile() {
        logFile = new File(logDir, logFileName());
        if(writer != null)
        {
        	try {
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
		// This is null when the file cannot be opened, so writer may be null afterwards.
		writer = createWriter(logFile);
    }

	/**
     * build the log-file name from the current date
     */
    private String logFileName() {
        Date now = new Date(System.currentTimeMillis());
        return fileNameFormat.format(now);
    }

    /**
     * create file writer
     */
    private static FileWriter createWriter(File file) {
        FileWriter fw = null;
        try {
            // Append mode keeps earlier entries when the same day's file is reopened after a
            // restart.
            fw = new FileWriter(file, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fw;
    }

	/**
     * apply the process to every file in the directory.
     */
	private static void forEachFile(File dir, com.alibaba.sdk.android.media.utils.Process<File> process) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is
        // processed.
        if (files != null) for (File file : files) if (file != null) process.perform(file);
    }

    @Override
    public final void a(Map<String, String> params) {
        if (params == null) return;

        synchronized (b.class) {

            boolean newDay = !logFileName().equals(logFile.getName());

			if(newDay)
			{
				// An empty file from the previous day is deleted rather than uploaded.
				if(logFile.length() == 0)
				{
					logFile.delete();
				}
				else if(!inUpload.get())
				{
					uploadFiles.add(logFile);
				}
				openLogFile();
			}
        }

        // async
		taskQueue.add(new f(this,params));
    }



    final void uploadLogFiles() {
    	Log.i("MediaReport", "inUpload:" + inUpload.get() + " uploadFiles.size:" + uploadFiles.size()
                + " Net.isConnection: " + NetUtils.isConnection());
        // The lock keeps a(Map)'s check of inUpload and its uploadFiles.add from interleaving with the start.
        synchronized (b.class) {
        if (!uploadFiles.isEmpty()) {
            // compareAndSet lets only one upload thread start, and g clears inUpload when that thread
            // finishes.
            if (NetUtils.isConnection() && inUpload.compareAndSet(false, true)) {

                new Thread(new g(this)).start();

            }
        }
        }
    }

}
