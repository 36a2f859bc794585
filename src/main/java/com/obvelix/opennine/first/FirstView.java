/*
 * INFLATES activity_first_view, MAKES ITSELF THE CLICK LISTENER OF ITS play VIEW, AND ON A CLICK
 * STARTS SecondView WITHOUT FINISHING ITSELF.
 */
package com.obvelix.opennine.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obvelix.opennine.R;
import com.obvelix.opennine.openpart.SecondView;

/**
 * THE MENU SCREEN AND THE LAUNCHER. ITS PLAY BUTTON OPENS THE GAME.
 */
public class FirstView extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_view);
        // THE ACTIVITY IS THE LISTENER, AND onClick DOES NOT CHECK WHICH VIEW WAS TAPPED.
        findViewById(R.id.play).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // UNLIKE MenuListener, THIS DOES NOT FINISH THE SCREEN IT LEAVES.
        startActivity(new Intent(this, SecondView.class));
    }
}
