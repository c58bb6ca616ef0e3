package com.commonsware.cwac.task;

import android.os.AsyncTask;

/** Stand-in for CommonsWare's cwac-task AsyncTaskEx (not served): the platform AsyncTask does the same job. */
public abstract class AsyncTaskEx<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
