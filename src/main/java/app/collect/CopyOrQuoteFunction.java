package app.collect;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;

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
    switch (mode) {
      case 0:
        return ImmutableMultiset.copyOf((Collection) object);
      default:
        String value = (String) object;
        String toQuote;
        // An empty value is always quoted, as is any value that MediaType.h does not fully match.
        boolean shouldQuote = !MediaType.h.matchesAllOf(value) || value.isEmpty();
        if (!shouldQuote) {
          toQuote = value;
        }
        else {
          StringBuilder builder = new StringBuilder(value.length() + 16);
          builder.append('\"');
          for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // CR, backslash and double quote each get a leading backslash. For example, a"b
            // becomes "a\"b".
            if (c == '\r' || c == '\\' || c == '\"') {
              builder.append('\\');
            }

            builder.append(c);
          }

          builder.append('\"');
          toQuote = builder.toString();
        }

        return toQuote;
    }
  }
}
