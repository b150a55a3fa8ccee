/*
 * Builds a single-choice chapter dialog for the book named by the "isbn" argument. It runs
 * GetChapterAsyncTask, waits for its result string, and parses the JSON "result" array into three
 * lists with matching indices: display text, URL and name. The item listener records the tapped
 * index. OK then opens LiveStreamActivity with that chapter's name and URL when the index is 0,
 * and BuyActivity otherwise. Task or JSON failures are only printed, leaving whatever chapters
 * were parsed before the error.
 */
package com.lanrazo.lanrazo.swahilichannel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleChoiceShowMyDialog extends DialogFragment {

    /**
     * Index of the last tapped item. It starts at 0, so pressing OK without tapping anything acts
     * as if the first chapter were chosen.
     */
    int p;
    String selection;
    /**
     * Filled together in one loop, so index i of listdata, listurl and listnames all describe the
     * same chapter.
     */
    List<String> listdata = new ArrayList<String>();
    List<String> listurl = new ArrayList<String>();
    List<String> listnames = new ArrayList<String>();
    AlertDialog.Builder builder;
    String name;
    Intent intent;
    String price;
    String url;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The fragment must be created with an arguments Bundle holding "isbn". The value goes
        // both to the task's constructor and to execute.
        String isbn = getArguments().getString("isbn");

      GetChapterAsyncTask task = new GetChapterAsyncTask(isbn);
        task.execute(isbn);

        try {
            // get() blocks until the background work finishes and returns its string. Interruption
            // or a failure inside the task goes to the catch blocks below.
            JSONObject obj = new JSONObject(task.get());

            JSONArray chapters  = obj.getJSONArray("result");
            if (chapters != null) {
                // For example, two entries {CHAPTERNAME "A", PRICE "0", URL "u1"} and {"B", "5",
                // "u2"} give listdata ["A  0", "B  5"], listurl ["u1", "u2"] and listnames ["A",
                // "B"].
                for (int i=0;i<chapters.length();i++){
                    JSONObject chapter = chapters.getJSONObject(i);

                     name = chapter.getString("CHAPTERNAME");
                    price = chapter.getString("PRICE");
                    url = chapter.getString("URL");

                    listdata.add(name+"  "+price);
                    // While the lists start empty, i equals their current size, so add(i, …)
                    // appends in step with listdata.
                    listurl.add(i,url);
                    listnames.add(i,name);


                }

            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The lists are copied into final arrays so the anonymous listeners below can read them.
        final CharSequence[] items = listdata.toArray(new CharSequence[listdata.size()]);
        final CharSequence[] urls = listurl.toArray(new CharSequence[listurl.size()]);
        final CharSequence[] names = listnames.toArray(new CharSequence[listnames.size()]);

        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Chapter to Download..");

        // Passing -1 means no item starts checked. Each tap calls onClick with the tapped
        // position.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int item) {
                // Every position updates p and selection.
                switch (item) {
                    case 0:

                        p = item;
                        selection = (String) items[item];
                        break;

                    case 1:

                        p = item;
                        selection = (String) items[item];
                        break;

                    case 2:
                        p = item;
                        selection = (String) items[item];
                        break;
                    case 3:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 4:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 5:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 6:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 7:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 8:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 9:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 10:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 11:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 12:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 13:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 14:
                        p = item;
                        selection = (String) items[item];
                        break;

                    case 15:
                    // Case 15 falls into default, so positions past 15 are stored the same way as
                    // the rest.
                    default:
                        p = item;
                        selection = (String) items[item];
                        break;

                }
            }
        })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        // With no chapters OK does nothing; only the first chapter opens the stream;
                        // any other choice leads to the buy screen.
                        if (urls.length == 0) return;
                        // names and urls share indices, so index 0 yields the first chapter's name
                        // and URL together.
                        if(p==0){

                            intent = new Intent(getActivity(),LiveStreamActivity.class);

                            intent.putExtra("name", names[p]);
                            intent.putExtra("url", urls[p]);
                            startActivity(intent);
                        }else{

                            // No extras are added, so BuyActivity is not told which chapter was
                            // picked.
                            intent = new Intent(getActivity(),BuyActivity.class);

                            startActivity(intent);

                        }

                    }
                });


        // The built dialog is returned, and DialogFragment shows and manages it.
        return  builder.create();
    }


}
