// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which no registry here serves: finds the language of a text.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

public interface LanguageIdentifier {
    String UNDETERMINED_LANGUAGE_TAG = "und";

    Task<String> identifyLanguage(String text);

    void close();
}
