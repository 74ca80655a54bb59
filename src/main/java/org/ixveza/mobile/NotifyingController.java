/*
 * Activity with two buttons: the start button passes an Intent naming NotifyingService to
 * startService, and the stop button passes the same kind of Intent to stopService.
 */
package org.ixveza.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class NotifyingController extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifying_controller);

        // Watch for button clicks.
        Button button = (Button)findViewById(R.id.notifyStart);
        button.setOnClickListener(mStartListener);
        // The same variable is reused for the second button once the first has its listener.
        button = (Button)findViewById(R.id.notifyStop);
        button.setOnClickListener(mStopListener);
    }

    private View.OnClickListener mStartListener = new View.OnClickListener() {
        public void onClick(View v) {
            startService(new Intent(NotifyingController.this,
                    NotifyingService.class));
        }
    };

    private View.OnClickListener mStopListener = new View.OnClickListener() {
        public void onClick(View v) {
            stopService(new Intent(NotifyingController.this,
                    NotifyingService.class));
        }
    };
}
