/*
 * Creates the Model singleton once at process start, before any activity calls
 * Model.getInstance().
 */
package in.redbus.android.activity;

import android.app.Application;

import in.redbus.android.data.model.Model;

public class RedbusApplication extends Application 
{
  @Override
  public void onCreate()
  {
    super.onCreate();
    initSingletons();
  }
  
  protected void initSingletons()
  {
    Model.initInstance();
  }
  
}
