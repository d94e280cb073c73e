/*
 * Describes which TLS settings a connection may use. It records whether TLS is used at all, the
 * allowed cipher suites and TLS versions as name arrays, and whether TLS extensions are supported.
 * The static block builds specs with ConnectionSpecBuilder from CipherSuite constants and
 * publishes MODERN_TLS and the non-TLS CLEARTEXT. isSupported checks a spec against an SSLSocket's
 * enabled protocols and suites, and the two list accessors map stored names through lookup
 * helpers. equals, hashCode and toString all treat every non-TLS spec alike.
 */
package okhttp3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import collections.CollectionUtils;
import compare.Comparators;
import connection.ConnectionSpecBuilder;
import httputil.HttpUtils;
import app.tasks.StringUtils;

public final class ConnectionSpec {
    /**
     * A non-TLS spec with no suites, no versions and no extension support.
     */
    public static final ConnectionSpec CLEARTEXT;
    public static final ConnectionSpec MODERN_TLS;
    /**
     * A null array means no restriction: isSupported skips that check and toString prints "[all
     * enabled]".
     */
    public final String[] cipherSuites;
    public final boolean isTls;
    public final boolean supportsTlsExtensions;
    public final String[] tlsVersions;

    static {
        CipherSuite cipherSuite = CipherSuite.r;
        CipherSuite cipherSuite2 = CipherSuite.s;
        CipherSuite cipherSuite3 = CipherSuite.t;
        CipherSuite cipherSuite4 = CipherSuite.l;
        CipherSuite cipherSuite5 = CipherSuite.n;
        CipherSuite cipherSuite6 = CipherSuite.m;
        CipherSuite cipherSuite7 = CipherSuite.o;
        CipherSuite cipherSuite8 = CipherSuite.q;
        CipherSuite cipherSuite9 = CipherSuite.p;
        CipherSuite cipherSuite10 = CipherSuite.j;
        CipherSuite cipherSuite11 = CipherSuite.k;
        CipherSuite cipherSuite12 = CipherSuite.h;
        CipherSuite cipherSuite13 = CipherSuite.i;
        CipherSuite cipherSuite14 = CipherSuite.f;
        CipherSuite cipherSuite15 = CipherSuite.g;
        CipherSuite cipherSuite16 = CipherSuite.e;
        // The full 16-suite list; the next array repeats its first 9 entries in the same order.
        CipherSuite[] cipherSuiteArr = {cipherSuite, cipherSuite2, cipherSuite3, cipherSuite4, cipherSuite5, cipherSuite6, cipherSuite7, cipherSuite8, cipherSuite9, cipherSuite10, cipherSuite11, cipherSuite12, cipherSuite13, cipherSuite14, cipherSuite15, cipherSuite16};
        CipherSuite[] cipherSuiteArr2 = {cipherSuite, cipherSuite2, cipherSuite3, cipherSuite4, cipherSuite5, cipherSuite6, cipherSuite7, cipherSuite8, cipherSuite9};
        ConnectionSpecBuilder restrictedBuilder = new ConnectionSpecBuilder();
        restrictedBuilder.cipherSuites(Arrays.copyOf(cipherSuiteArr2, 9));
        // Allows only TLS 1.3 and 1.2.
        restrictedBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_3, TlsVersion.TLS_1_2});
        restrictedBuilder.supportsTlsExtensions = true;
        restrictedBuilder.build();
        ConnectionSpecBuilder modernBuilder = new ConnectionSpecBuilder();
        modernBuilder.cipherSuites(Arrays.copyOf(cipherSuiteArr, 16));
        modernBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_3, TlsVersion.TLS_1_2});
        modernBuilder.supportsTlsExtensions = true;
        MODERN_TLS = modernBuilder.build();
        ConnectionSpecBuilder compatibleBuilder = new ConnectionSpecBuilder();
        compatibleBuilder.cipherSuites(Arrays.copyOf(cipherSuiteArr, 16));
        // Uses the same 16 suites as MODERN_TLS but also accepts TLS 1.1 and 1.0.
        compatibleBuilder.tlsVersions(new TlsVersion[]{TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0});
        compatibleBuilder.supportsTlsExtensions = true;
        compatibleBuilder.build();
        // Built directly, since a non-TLS spec needs no suites or versions.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }

    public ConnectionSpec(boolean isTls, boolean supportsTlsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.isTls = isTls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    /**
     * Returns null when unrestricted. Otherwise each stored name is passed through
     * CipherSuite.b.c, and the results go to CollectionUtils.toList in stored order.
     */
    public final List cipherSuites() {
        String[] strArr = this.cipherSuites;
        if (strArr == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            arrayList.add(CipherSuite.b.c(str));
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * A spec fits the socket only if it uses TLS and each restricted list shares at least one
     * entry with what the socket has enabled, as judged by HttpUtils.hasIntersection.
     */
    public final boolean isSupported(SSLSocket sSLSocket) {
        if (!this.isTls) {
            return false;
        }
        String[] strArr = this.tlsVersions;
        // Versions are matched in natural string order; a spec whose version names share none with
        // the socket's enabled protocols fails here.
        if (strArr != null && !HttpUtils.hasIntersection(strArr, sSLSocket.getEnabledProtocols(), Comparators.NATURAL_ORDER)) {
            return false;
        }
        String[] strArr2 = this.cipherSuites;
        // Suite names are matched with CipherSuite.c as the comparator rather than natural order.
        if (strArr2 == null || HttpUtils.hasIntersection(strArr2, sSLSocket.getEnabledCipherSuites(), CipherSuite.c)) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as cipherSuites(): null when unrestricted, otherwise each name goes through
     * s_2.d.
     */
    public final List tlsVersions() {
        String[] strArr = this.tlsVersions;
        if (strArr == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            arrayList.add(s_2.d(str));
        }
        return CollectionUtils.toList(arrayList);
    }

    /**
     * Any two non-TLS specs are equal whatever their other fields. TLS specs compare their arrays
     * element by element in order, so the same suites listed in another order are unequal.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConnectionSpec)) {
            return false;
        }
        ConnectionSpec connectionSpec = (ConnectionSpec) obj;
        boolean tls = this.isTls;
        if (tls != connectionSpec.isTls) {
            return false;
        }
        if (!tls || (Arrays.equals(this.cipherSuites, connectionSpec.cipherSuites) && Arrays.equals(this.tlsVersions, connectionSpec.tlsVersions) && this.supportsTlsExtensions == connectionSpec.supportsTlsExtensions)) {
            return true;
        }
        return false;
    }

    /**
     * Kept consistent with equals, so every non-TLS spec hashes to 17. For a TLS spec with both
     * arrays null and extensions supported, 527 times 31 gives 16337, times 31 gives 506447, and
     * the flag adds 0. With extensions unsupported it adds 1, giving 506448.
     */
    public final int hashCode() {
        if (!this.isTls) {
            return 17;
        }
        String[] strArr = this.cipherSuites;
        int versionsHash = 0;
        int hashCode = (527 + (strArr != null ? Arrays.hashCode(strArr) : 0)) * 31;
        String[] strArr2 = this.tlsVersions;
        if (strArr2 != null) {
            versionsHash = Arrays.hashCode(strArr2);
        }
        return (!this.supportsTlsExtensions ? 1 : 0) + ((hashCode + versionsHash) * 31);
    }

    /**
     * Non-TLS specs print as "ConnectionSpec()". Otherwise the converted lists are printed, with a
     * null list shown as "[all enabled]", and the flag and ')' are passed to StringUtils.build to
     * finish the text.
     */
    public final String toString() {
        if (!this.isTls) {
            return "ConnectionSpec()";
        }
        StringBuilder sb = new StringBuilder("ConnectionSpec(cipherSuites=");
        sb.append(Objects.toString(cipherSuites(), "[all enabled]"));
        sb.append(", tlsVersions=");
        sb.append(Objects.toString(tlsVersions(), "[all enabled]"));
        sb.append(", supportsTlsExtensions=");
        return StringUtils.build(sb, this.supportsTlsExtensions, ')');
    }
}
