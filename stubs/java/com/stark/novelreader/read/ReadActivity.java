/*
 * In this stub, isCollected is ignored and the cover path's file is read whole as UTF-8; a failed
 * read shows the error message.
 */
package com.stark.novelreader.read;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.stark.novelreader.read.bean.CollBookBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the novel reader: the book's title and the whole text of its local file.
 */
public class ReadActivity extends Activity {
    private static final String EXTRA_BOOK = "book";

    public static void start(Context context, CollBookBean book, boolean isCollected) {
        context.startActivity(new Intent(context, ReadActivity.class).putExtra(EXTRA_BOOK, book));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollBookBean book = (CollBookBean) getIntent().getSerializableExtra(EXTRA_BOOK);
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(book.getCover())), StandardCharsets.UTF_8);
        } catch (IOException e) {
            text = e.getMessage();
        }
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(book.getTitle() + "\n\n" + text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
