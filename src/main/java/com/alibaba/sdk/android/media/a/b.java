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
    private final File d;

    /**
     * Names come out as "log_" plus eight digits for year, month and day, so there is one file per
     * calendar day. a(Map) compares this name with the current file's name to detect a day change.
     */
    private final SimpleDateFormat e = new SimpleDateFormat("'log'_yyyyMMdd");

    // set while an upload is running
    final AtomicBoolean f = new AtomicBoolean(false);

    // log files waiting for upload
    final ArrayList<File> g = new ArrayList<File>();

    // current log file
	File a;

    FileWriter b;

    private final BlockingQueue<Runnable> h = new LinkedBlockingQueue<Runnable>();

    // remaining upload retries
    int c = 2;

    // checked against the 18 MB limit in the constructor
    int i =0;

    /**
     * construct manager
     */
    public b(Context context) {

        d = new File(context.getCacheDir(), "log");

        if (!d.exists()) d.mkdirs();

        a();

        a(d, new d(this));

        // 18874368 is 18 × 1024 × 1024 bytes.
        if(i > 18874368) {
        	a(d, new e(this));
        }
        new ThreadDispatcher(h).start();

        c();

        NetUtils.getInstance(context).register(new c(this));
    }

    private void a() {
        a = new File(d, b());
        if(b != null)
        {
        	try {
				b.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
		// This is null when the file cannot be opened, so b may be null afterwards.
		b = a(a);
    }

	/**
     * build the log-file name from the current date
     */
    private String b() {
        Date now = new Date(System.currentTimeMillis());
        return e.format(now);
    }

    /**
     * create file writer
     */
    private static FileWriter a(File file) {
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
	private static void a(File dir, com.alibaba.sdk.android.media.utils.Process<File> process) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is
        // processed.
        if (files != null) for (File file : files) if (file != null) process.perform(file);
    }

    @Override
    public final void a(Map<String, String> params) {
        if (params == null) return;

        synchronized (b.class) {

            boolean newDay = !b().equals(a.getName());

			if(newDay)
			{
				// An empty file from the previous day is deleted rather than uploaded.
				if(a.length() == 0)
				{
					a.delete();
				}
				else if(!f.get())
				{
					g.add(a);
				}
				a();
			}
        }

        // async
		h.add(new f(this,params));
    }



    final void c() {
    	Log.i("MediaReport", "inUpload:" + f.get() + " uploadFiles.size:" + g.size()
                + " Net.isConnection: " + NetUtils.isConnection());
        // The lock keeps a(Map)'s check of f and its g.add from interleaving with the start.
        synchronized (b.class) {
        if (!g.isEmpty()) {
            // compareAndSet lets only one upload thread start, and g clears f when that thread
            // finishes.
            if (NetUtils.isConnection() && f.compareAndSet(false, true)) {

                new Thread(new g(this)).start();

            }
        }
        }
    }

}
