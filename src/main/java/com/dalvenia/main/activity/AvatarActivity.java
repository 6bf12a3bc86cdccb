/*
 * Shows one avatar image with a name in the title bar, both taken from the intent extras "name"
 * and "img". The image loads without the cache, a spinner stays up until the load reports success,
 * and the left title button closes the screen.
 */
package com.dalvenia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.model.CacheCleaner;
import com.app.net.ResultCallback;
import com.dalvenia.main.R;

public class AvatarActivity extends Activity {
    private ImageDisplayer imageLoader;
    private ImageView avatarView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        CacheCleaner.getInstance().register(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Extras must be present. A caller that sets only "img", as ChatActivity.openUrl does,
        // gets null back for "name".
        String name = bundle.getString("name");
        String img = bundle.getString("img");
        TextView tv = (TextView) findViewById(R.id.txt_top_center);
        tv.setText(name);

        imageLoader = new ImageDisplayer(R.drawable.avatar_default);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        progressBar = (ProgressBar) findViewById(R.id.pb_start);

        // Only a true result hides the spinner. On false it stays visible, because nothing else
        // here hides it.
        imageLoader.displayImageNoCacheWithCallback(img, avatarView,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

        // The right title button is hidden. The left one becomes a back arrow that only finishes
        // this activity.
        Button top_right = (Button) findViewById(R.id.btn_top_right);
        top_right.setVisibility(View.GONE);

        Button top_left = (Button) findViewById(R.id.btn_top_left);
        top_left.setBackgroundResource(R.drawable.back_arrow);
        top_left.setVisibility(View.VISIBLE);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
