/*
 * Adapts Android's InputFilter callback to a static AddCardFragment method picked by kind, passing
 * all six arguments on unchanged so that method alone decides the result; under the InputFilter
 * contract, a null return keeps the typed text.
 */
package in.redbus.android.payment.paymentv3.ui.fragment;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for AddCardFragment.
 * kind=0: filterCardInput
 * any other kind: filterNothing
 */
public final class AddCardInputFilter implements InputFilter {

    public final int kind;

    public AddCardInputFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (kind) {
            case 0:
                return AddCardFragment.filterCardInput(source, start, end, dest, dstart, dend);
            default:
                return AddCardFragment.filterNothing(source, start, end, dest, dstart, dend);
        }
    }
}
