/*
 * Shows the protocol layout and waits for one of two buttons. Each button sets the result and
 * closes, so the caller's onActivityResult receives it. Agreement is saved before the result is
 * set; disagreement saves nothing, so any earlier answer stays.
 */
package protocol;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quavoto.ads.hwads.R;

/**
 * The privacy protocol: agreeing stores it and answers RESULT_OK; disagreeing answers
 * RESULT_CANCELED.
 */
public class ProtocolActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        findViewById(R.id.protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedInfoService.getInstance(ProtocolActivity.this).setIsAgreeProtocol(true);
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.protocol_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                // Leaving with Back gives the same RESULT_CANCELED, which is the Activity's
                // default result.
                finish();
            }
        });
    }
}
