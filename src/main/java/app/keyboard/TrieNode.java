/*
 * Trie node that stores the full prefix leading to it, so words come out of a subtree without
 * rebuilding strings. insert walks or creates one child per character and then marks the last node
 * as a word end. getWords gathers the marked prefixes depth-first. Child order follows HashMap
 * iteration, so the order of the output is not fixed.
 */
package app.keyboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class TrieNode {

    public final Map<Character, TrieNode> children;
    public boolean endOfWord = false;
    public String prefix = null;


    public TrieNode (String prefix) {
        this.prefix = prefix;
        this.children = new HashMap<Character, TrieNode>();
    }

    public TrieNode () {
        this.children = new HashMap<Character, TrieNode>();
    }

    public void insert(String word) {
        if (word == null) {
            throw new IllegalArgumentException("Cannot add null to a Trie");
        }
        TrieNode current = this;
        char[] wordArray = word.toCharArray();
        for (int i = 0, wordArrayLength = wordArray.length; i < wordArrayLength; i++) {
            final char ch = wordArray[i];

            TrieNode node = current.children.get(ch);
            if (node == null) {
                String newPrefix;
                // The root has a null prefix, so its children start a new prefix. Inserting "cat"
                // and then "car" makes nodes "c", "ca", "cat" and "car".
                if (current.prefix == null) {
                    newPrefix = Character.toString(ch);
                } else {
                    newPrefix = current.prefix + ch;
                }

                node = new TrieNode(newPrefix);

                current.children.put(ch, node);
            }
            current = node;
        }
        // Inserting the same word again only sets the flag again, so getWords still lists it once.
        current.endOfWord = true;
    }

    public Collection<String> getWords() {
        ArrayList<String> words = new ArrayList<String>();

        if (endOfWord) {
            words.add(prefix);
        }

        // Called on an inner node, this returns the full words that start with that node's prefix.
        for (Map.Entry<Character, TrieNode> e : children.entrySet()) {
            TrieNode node = e.getValue();
            Collection<String> childWords = node.getWords();
            words.addAll(childWords);
        }

        return words;
    }
}
