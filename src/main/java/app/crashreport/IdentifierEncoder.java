/*
 * Writes an identifier object's identifier field to the context argument under the shared
 * "identifier" key; the single INSTANCE holds no state.
 */
package app.crashreport;

import java.io.IOException;

public final class IdentifierEncoder implements vb.c_2 {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final vb.b_2 identifierKey = vb.b_2.a("identifier");

    @Override
    public final void a(Object obj, Object context) throws IOException {
        ((vb.d_2) context).a(identifierKey, ((Identifier) ((IdentifierBase) obj)).identifier);
    }
}
