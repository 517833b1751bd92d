package pl.calsator.germanconversation.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import java.io.IOException;

import pl.calsator.germanconversation.config.ConfigConversation;
import pl.calsator.germanconversation.utils.JSONParser;

/**
 * Imports every file listed in ConfigConversation.jsonFiles into the content provider. The Integer
 * result carries no data and only signals completion.
 */
public class JsonLoader extends AsyncTaskLoader<Integer> {
  private static final String TAG = JsonLoader.class.getSimpleName();
  private Integer mResult;

  public JsonLoader(Context ctx) {
    super(ctx);
  }

  @Override
  public Integer loadInBackground() {
    // One IOException ends the whole loop, so no file after the failing one is read.
    try {
      int i = 0;
      for (String jsonfile : ConfigConversation.jsonFiles) {
        Log.d(TAG, i++ + ".LoadInBackground");
        String jsonString = JSONParser.JSONParsing(getContext(), jsonfile);
        JSONParser.constructObjectUsingJackson(jsonString, getContext());
      }
    } catch (IOException e) {
      Log.d(TAG, "Unhandled exception while using JSONParsing", e);
    }
    // Always 1, whether or not every file was loaded.
    return 1;
  }

  /**
   * Called when there is new data to deliver to the client. The superclass
   * will deliver it to the registered listener (i.e. the
   * LoaderManager.LoaderCallbacks object), which will receive it in its
   * onLoadFinished() method.
   *
   * @param data data to deliver.
   */
  @Override
  public void deliverResult(Integer data) {
    // If this Loader is reset, ignore the update
    if (isReset()) {
      // If any resources were loaded, release them
      releaseResources(data);
    } else if (isStarted()) {
      // If the Loader is started, keep and deliver the result
      mResult = data;
      super.deliverResult(data);
    }
  }


  @Override
  protected void onStartLoading() {
    // The delivered result is kept, so a restart (Back to the grid, or a return to the app) does
    // not import again.
    if (mResult == null) {
      forceLoad();
    }
  }

  @Override
  protected void onStopLoading() {
    cancelLoad();
  }

  @Override
  protected void onReset() {
    // Ensure the loader has been stopped
    onStopLoading();
  }

  @Override
  public void onCanceled(Integer data) {
    super.onCanceled(data);
    // The load has been canceled, so release any resources associated
    // with 'data'.
    releaseResources(data);
  }

  private void releaseResources(Integer data) {
    // For an Integer result, there is nothing to release.
  }
}
