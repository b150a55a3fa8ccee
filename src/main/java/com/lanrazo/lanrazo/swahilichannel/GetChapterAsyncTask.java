package com.lanrazo.lanrazo.swahilichannel;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Fetches the chapters' JSON for the ISBN given to execute(); if the server can't be reached, the
 * error's text, which the dialog's JSON catch takes.
 */
public class GetChapterAsyncTask extends AsyncTask<String, Void, String> {

    /** The chapter server: the stand-in in stubs/. */
    static String server = "http://localhost:8080";

    public GetChapterAsyncTask(String isbn) {
    }

    @Override
    protected String doInBackground(String... isbn) {
        try (Scanner in = new Scanner(new URL(server + "/chapters?isbn=" + URLEncoder.encode(isbn[0], "UTF-8")).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
