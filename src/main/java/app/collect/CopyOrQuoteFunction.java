package app.collect;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;

import java.util.Collection;

/**
 * mode 0 copies a Collection into an ImmutableMultiset. Any other mode takes a String and quotes
 * it when needed.
 */
public final class CopyOrQuoteFunction implements Function {
  public final int mode;

  public CopyOrQuoteFunction(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object apply(Object object) {
    // Modes other than 0 left out: no source builds them; they were Guava MediaType's quoting
    // function over its private token matcher (obfuscated MediaType.h), and Guava carries its own.
    switch (mode) {
      default:
        return ImmutableMultiset.copyOf((Collection) object);
    }
  }
}
