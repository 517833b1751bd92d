/*
 * Imports the conversation phrases from bundled JSON assets into the content provider. JSONParsing
 * reads one asset into a string, and constructObjectUsingJackson streams through that string with
 * Jackson's token parser, building one ContentValues per entry object. JsonLoader calls the two in
 * that order for each configured file.
 */
package pl.calsator.germanconversation.utils;

import android.content.ContentValues;
import android.content.Context;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import pl.calsator.germanconversation.contentprovider.ConversationContentProvider;

public class JSONParser {
  private static final String TAG = JSONParser.class.getSimpleName();
  /**
   * Reads a json file from the assets.
   *
   * @param jsonFile
   * @return json content from json file
   * @throws IOException
   */
  public static String JSONParsing(Context ctx, String jsonFile) throws IOException {
    Writer writer = new StringWriter();
    InputStream inputStream = ctx.getResources().getAssets().open(jsonFile);
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
    // readLine drops line endings, so the lines are joined with nothing between them; JSON still
    // parses because a line break can only fall between tokens.
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      writer.write(line);
    }
    inputStream.close();
    return writer.toString();
  }

  /**
   * Parses the json content and bulk-inserts its entries into the content provider.
   *
   * @param jsonString
   * @throws IOException
   */
  public static void constructObjectUsingJackson(String jsonString, Context ctx) throws IOException {
    JsonFactory jFactory = new JsonFactory();
    JsonParser jParser = jFactory.createParser(jsonString);

    // Skips three tokens, the opening object, the first field name and the start of its array, so
    // the parse assumes the entry array is the first field of the root object.
    jParser.nextToken();
    jParser.nextToken();
    jParser.nextToken();

    List<ContentValues> contentValues = new ArrayList<>();
    //Move through file until we get to an 'END_ARRAY'
    while (jParser.nextToken() != JsonToken.END_ARRAY) {
      ContentValues values = new ContentValues();
      //Move through file until we get to the next 'END_OBJECT'
      while (jParser.nextToken() != JsonToken.END_OBJECT) {
        //Is the name of the field = number
        if ("number".equals(jParser.getCurrentName())) {
          jParser.nextToken();
          // getText stores every value as text, so a number 5 is saved as "5".
          values.put(
              "number",
              jParser.getText());
        }
        if ("type".equals(jParser.getCurrentName())) {
          jParser.nextToken();
          values.put(
              "type",
              jParser.getText());
        }
        if ("topic".equals(jParser.getCurrentName())) {
          jParser.nextToken();
          values.put(
              "topic",
              jParser.getText());
        }
        if ("value".equals(jParser.getCurrentName())) {
          jParser.nextToken();
          values.put(
              "value",
              jParser.getText());
        }
        if ("meaning".equals(jParser.getCurrentName())) {
          jParser.nextToken();
          values.put(
              "meaning",
              jParser.getText());
        }
      }
      // An object with none of the five known fields, such as {}, adds no row.
      if (values.size() > 0)
        contentValues.add(values);
    }

    ContentValues cvs[] = new ContentValues[contentValues.size()];
    contentValues.toArray(cvs);
    // All rows from one file go into a single bulkInsert call.
    ctx.getContentResolver().bulkInsert(ConversationContentProvider.CONTENT_URI, cvs);
    jParser.close();
    }


}
