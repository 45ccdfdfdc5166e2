/*
 * Base activity whose onCreate stores this activity as a Context and its Resources for subclasses,
 * then registers it with the AgentApp singleton. Subclasses must call super.onCreate before using
 * either field.
 */
package biz.melralor.app.chinatelecom.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import biz.melralor.app.chinatelecom.util.AgentApp;

public class BaseActivity extends Activity {
    protected Resources resources;
    public Context activityContext;
    public String urlKey = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        resources = this.getResources();
        super.onCreate(savedInstanceState);
        AgentApp.getInstance().addActivity(this);
    }

}
