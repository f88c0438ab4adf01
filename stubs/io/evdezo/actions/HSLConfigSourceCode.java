// Stand-in for the Evdezo SDK (io.evdezo.actions), which no registry here serves: the code a config
// source reports for itself.
package io.evdezo.actions;

public enum HSLConfigSourceCode {
    def
}
