/*
 * Shows the help layout and, when the base class provides a toolbar, titles it with a fixed help
 * label.
 */
package kr.org.talnelix.ui.drawer.help;

import android.os.Bundle;

import kr.org.talnelix.R;
import kr.org.talnelix.ui.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    private void initialize(){
        if(toolbar != null) setTitleView(true, "도움말", false, false, false);
    }

    @Override
    public int contentView() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }
}
