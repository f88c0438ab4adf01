// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which no registry here serves: gives a language identifier.
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {
    public static LanguageIdentifier getClient(LanguageIdentificationOptions options) {
        return new ScriptLanguageIdentifier(options.getConfidenceThreshold());
    }
}
