/*
 * Builds a word trie from a UTF-8 text stream on a background task, inserting one trimmed line per
 * word. The constructor starts the load right away, and dictionary holds an empty trie until
 * onPostExecute swaps in the finished one on the main thread. The stream is closed when reading
 * ends. If any exception occurs, the stack trace is logged and an empty trie is used instead.
 */
package app.keyboard;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public class DictionaryLoader {

    public TrieNode dictionary;
    public static DictionaryLoader instance;

    public DictionaryLoader(InputStream inputStream){
        dictionary = new TrieNode();
        LoadTask loadTask = new LoadTask();
        loadTask.execute(inputStream);
    }

    public class LoadTask extends AsyncTask<InputStream, Object, TrieNode> {

        @Override
        public TrieNode doInBackground(InputStream... inputStreams) {

            TrieNode trieNode = null;

            try (InputStream is = inputStreams[0]) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                trieNode = new TrieNode();

                String line;
                while ((line = reader.readLine()) != null) {
                    trieNode.insert(line.trim());
                }

            } catch (Exception e) {
                final String TAG = "pakplagetypelog_" + LoadTask.class.getName();
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer, true));
                Log.d(TAG, "Cannot load auto-complete trie for English: " + writer.getBuffer().toString());
                // Words read before the failure are dropped, so callers get either the whole file
                // or an empty trie.
                trieNode = new TrieNode();
            }

            return trieNode;
        }

        @Override
        public void onPostExecute(TrieNode trieNode) {
            // Runs on the main thread after the background read, replacing the placeholder trie.
            dictionary = trieNode;
        }
    }

}
