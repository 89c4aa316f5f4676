/*
 * Point arithmetic for a JSONNavi.init subtype holding x, y and an array of z coordinates, mostly
 * done on nine-limb long arrays passed to ECDSAVerifier helpers. cca_continue combines this point
 * with another, getActionCode works on this point alone, and configure(other) takes a shortcut for
 * an other whose z passes cleanup() and otherwise returns getActionCode().cca_continue(other).
 * Each of these three first settles the cases where getString() holds or an x passes
 * onCReqSuccess(), then picks a branch by whether a scratch array has any nonzero limb. The new
 * points they construct carry this point's Cardinal flag and the curve from configure().
 */
package com.solretix.a;

public final class AESCBC extends JSONNavi.init {
    /**
     * Three-argument form with the flag false; it goes through the same null check as the
     * four-argument constructor.
     */
    public AESCBC(toJSONString curve, merge x, merge y) {
        this(curve, x, y, false);
    }

    @Override
    public final JSONNavi cca_continue(JSONNavi other) {
        if (getString()) {
            return other;
        }
        if (other.getString()) {
            return this;
        }
        toJSONString curve = configure();
        DirectEncrypter x1 = (DirectEncrypter) init;
        DirectEncrypter x2 = (DirectEncrypter) other.valueOf();
        if (x1.onCReqSuccess()) {
            if (x2.onCReqSuccess()) {
                return curve.init();
            }
            // Swapping roles puts the point whose x passes onCReqSuccess() in the other slot,
            // where the x2 branch below normalizes this point and handles it.
            return other.cca_continue(this);
        }
        DirectEncrypter y1 = (DirectEncrypter) this.cca_continue;
        DirectEncrypter z1 = (DirectEncrypter) getInstance[0];
        DirectEncrypter y2 = (DirectEncrypter) other.CardinalEnvironment();
        DirectEncrypter z2 = (DirectEncrypter) other.getInstance(0);
        long[] t0 = new long[9];
        long[] t1 = new long[9];
        long[] t2 = new long[9];
        long[] t3 = new long[9];
        long[] z1Mult;
        // z1Mult is built only when z1 fails cleanup(); when it is null, x2 and y2 serve directly
        // as u2 and s2 and the two ECDSAVerifier calls are skipped.
        if (z1.cleanup()) {
            z1Mult = null;
        } else {
            z1Mult = ECDSAVerifier.Cardinal(z1.Cardinal);
        }
        long[] u2 = x2.Cardinal;
        long[] s2;
        if (z1Mult == null) {
            s2 = y2.Cardinal;
        } else {
            // The scaled values go to the scratch arrays t1 and t3, not into other's own
            // coordinate arrays.
            ECDSAVerifier.Cardinal(u2, z1Mult, t1);
            ECDSAVerifier.Cardinal(y2.Cardinal, z1Mult, t3);
            u2 = t1;
            s2 = t3;
        }
        // Mirror of the step above: u1 and s1 come from x1 and y1 scaled by a value built from z2,
        // into t0 and t2.
        long[] z2Mult = !z2.cleanup() ? ECDSAVerifier.Cardinal(z2.Cardinal) : null;
        long[] u1 = x1.Cardinal;
        long[] s1;
        if (z2Mult == null) {
            s1 = y1.Cardinal;
        } else {
            ECDSAVerifier.Cardinal(u1, z2Mult, t0);
            ECDSAVerifier.Cardinal(y1.Cardinal, z2Mult, t2);
            u1 = t0;
            s1 = t2;
        }
        ECDSAVerifier.configure(s1, s2, t2);
        ECDSAVerifier.configure(u1, u2, t3);
        // A nine-limb array counts as zero only when all nine limbs are 0L; for t3 =
        // {0,0,5,0,0,0,0,0,0} the loop enters the general case at i = 2 and returns there.
        for (int i = 0; i < 9; i++) {
            if (t3[i] != 0L) {
                DirectEncrypter x3;
                DirectEncrypter z3;
                DirectEncrypter y3;
                if (x2.onCReqSuccess()) {
                    // When other's x passes onCReqSuccess(), this point is normalized with
                    // CardinalRenderType() and x3, y3 come from its x and y through the slope,
                    // while z3 comes from curve.init(writeJSONString.CardinalRenderType).
                    JSONNavi normalized = CardinalRenderType();
                    merge normalizedX = (DirectEncrypter) normalized.onValidated();
                    merge normalizedY = normalized.getSDKVersion();
                    merge slope = normalizedY.cca_continue(y2).getInstance(normalizedX);
                    x3 = (DirectEncrypter) slope.getInstance().cca_continue(slope).cca_continue(normalizedX)
                            .configure();
                    // An x3 that passes onCReqSuccess() gives a point with AESGCM.getWarnings as y
                    // and no z array passed.
                    if (x3.onCReqSuccess()) {
                        return new AESCBC(curve, x3, AESGCM.getWarnings, Cardinal);
                    }
                    y3 = (DirectEncrypter) slope.init(normalizedX.cca_continue(x3))
                            .cca_continue(x3).cca_continue(normalizedY).getInstance(x3)
                            .cca_continue(x3);
                    z3 = (DirectEncrypter) curve.init(writeJSONString.CardinalRenderType);
                } else {
                    // General case: t3 is rewritten in place and t2Mult is built from t2, then u1
                    // and u2 scaled by t2Mult land in t0 and t1, from which x3 is formed.
                    ECDSAVerifier.Cardinal(t3, t3);
                    long[] t2Mult = ECDSAVerifier.Cardinal(t2);
                    ECDSAVerifier.Cardinal(u1, t2Mult, t0);
                    ECDSAVerifier.Cardinal(u2, t2Mult, t1);
                    x3 = new DirectEncrypter(t0);
                    ECDSAVerifier.getInstance(t0, t1, x3.Cardinal);
                    if (x3.onCReqSuccess()) {
                        return new AESCBC(curve, x3, AESGCM.getWarnings, Cardinal);
                    }
                    z3 = new DirectEncrypter(t2);
                    ECDSAVerifier.Cardinal(t3, t2Mult, z3.Cardinal);
                    // z3 takes the z2 factor before y3 is computed from z3.Cardinal, while the z1
                    // factor is applied only after y3 exists; moving either step changes the z3
                    // the y3 calls read.
                    if (z2Mult != null) {
                        long[] z3Coord = z3.Cardinal;
                        ECDSAVerifier.Cardinal(z3Coord, z2Mult, z3Coord);
                    }
                    // product is an 18-limb buffer, twice the nine-limb width; the calls below
                    // fill it and ECDSAVerifier.init(product, y3.Cardinal) turns it into the
                    // nine-limb y3.
                    long[] product = new long[18];
                    ECDSAVerifier.configure(t1, t3, t3);
                    ECDSAVerifier.onCReqSuccess(t3, product);
                    ECDSAVerifier.configure(y1.Cardinal, z1.Cardinal, t3);
                    ECDSAVerifier.init(t3, z3.Cardinal, product);
                    y3 = new DirectEncrypter(t3);
                    ECDSAVerifier.init(product, y3.Cardinal);
                    if (z1Mult != null) {
                        long[] z3Coord = z3.Cardinal;
                        ECDSAVerifier.Cardinal(z3Coord, z1Mult, z3Coord);
                    }
                }
                return new AESCBC(curve, x3, y3, new merge[]{z3}, Cardinal);
            }
        }
        // t3 was all zero: a nonzero t2 returns curve.init(), and an all-zero t2 falls through to
        // getActionCode() on this point.
        for (int i = 0; i < 9; i++) {
            if (t2[i] != 0L) {
                return curve.init();
            }
        }
        return getActionCode();
    }

    @Override
    public final JSONNavi configure(JSONNavi other) {
        if (getString()) {
            return other;
        }
        if (other.getString()) {
            return getActionCode();
        }
        toJSONString curve = configure();
        DirectEncrypter x1 = (DirectEncrypter) init;
        if (x1.onCReqSuccess()) {
            return other;
        }
        DirectEncrypter x2 = (DirectEncrypter) other.valueOf();
        merge z2 = (DirectEncrypter) other.getInstance(0);
        if (!x2.onCReqSuccess() && z2.cleanup()) {
            DirectEncrypter y1 = (DirectEncrypter) this.cca_continue;
            DirectEncrypter z1 = (DirectEncrypter) getInstance[0];
            DirectEncrypter y2 = (DirectEncrypter) other.CardinalEnvironment();
            long[] t0 = new long[9];
            long[] t1 = new long[9];
            long[] t2 = new long[9];
            long[] t3 = new long[9];
            // Everything is built in scratch arrays t0 to t3, z1SqMult and one 18-limb product; t1
            // and t2 end up as the two values whose zero tests choose the result.
            ECDSAVerifier.Cardinal(x1.Cardinal, t0);
            ECDSAVerifier.Cardinal(y1.Cardinal, t1);
            ECDSAVerifier.Cardinal(z1.Cardinal, t2);
            ECDSAVerifier.getInstance(y1.Cardinal, z1.Cardinal, t3);
            ECDSAVerifier.cca_continue(t2, t1, t3);
            long[] z1SqMult = ECDSAVerifier.Cardinal(t2);
            ECDSAVerifier.Cardinal(y2.Cardinal, z1SqMult, t2);
            ECDSAVerifier.configure(t2, t1, t2);
            long[] product = new long[18];
            ECDSAVerifier.init(t2, t3, product);
            ECDSAVerifier.cleanup(t0, z1SqMult, product);
            ECDSAVerifier.init(product, t2);
            ECDSAVerifier.Cardinal(x2.Cardinal, z1SqMult, t0);
            ECDSAVerifier.configure(t0, t3, t1);
            ECDSAVerifier.Cardinal(t1, t1);
            // t1 and t2 both nonzero give the full point; t1 nonzero with t2 all zero gives x from
            // that zero t2 and y AESGCM.getWarnings; t1 all zero gives curve.init() for nonzero
            // t2, else other.getActionCode().
            for (int i = 0; i < 9; i++) {
                if (t1[i] != 0L) {
                    for (int j = 0; j < 9; j++) {
                        if (t2[j] != 0L) {
                            DirectEncrypter x3 = new DirectEncrypter();
                            ECDSAVerifier.Cardinal(t2, x3.Cardinal);
                            long[] x3Coord = x3.Cardinal;
                            ECDSAVerifier.getInstance(x3Coord, t0, x3Coord);
                            DirectEncrypter z3 = new DirectEncrypter(t0);
                            ECDSAVerifier.getInstance(t2, t1, z3.Cardinal);
                            long[] z3Coord = z3.Cardinal;
                            // z3 gets the z1SqMult factor here, before y3 reads z3.Cardinal.
                            ECDSAVerifier.Cardinal(z3Coord, z1SqMult, z3Coord);
                            DirectEncrypter y3 = new DirectEncrypter(t1);
                            ECDSAVerifier.configure(t2, t1, y3.Cardinal);
                            long[] y3Coord = y3.Cardinal;
                            ECDSAVerifier.Cardinal(y3Coord, y3Coord);
                            // product still holds the terms from building t2, so it is zeroed
                            // before being reused for y3.
                            for (int k = 0; k < 18; k++) {
                                product[k] = 0L;
                            }
                            ECDSAVerifier.init(y3.Cardinal, t3, product);
                            ECDSAVerifier.configure(y2.Cardinal, t3);
                            ECDSAVerifier.init(t3, z3.Cardinal, product);
                            ECDSAVerifier.init(product, y3.Cardinal);
                            return new AESCBC(curve, x3, y3, new merge[]{z3}, Cardinal);
                        }
                    }
                    return new AESCBC(curve, new DirectEncrypter(t2), AESGCM.getWarnings, Cardinal);
                }
            }
            for (int i = 0; i < 9; i++) {
                if (t2[i] != 0L) {
                    return curve.init();
                }
            }
            return other.getActionCode();
        }
        return getActionCode().cca_continue(other);
    }

    @Override
    public final JSONNavi getActionCode() {
        if (getString()) {
            return this;
        }
        toJSONString curve = configure();
        DirectEncrypter x1 = (DirectEncrypter) init;
        if (x1.onCReqSuccess()) {
            return curve.init();
        }
        DirectEncrypter y1 = (DirectEncrypter) this.cca_continue;
        DirectEncrypter z1 = (DirectEncrypter) getInstance[0];
        long[] t0 = new long[9];
        long[] t1 = new long[9];
        long[] z1Mult;
        if (z1.cleanup()) {
            z1Mult = null;
        } else {
            z1Mult = ECDSAVerifier.Cardinal(z1.Cardinal);
        }
        long[] y1z1 = y1.Cardinal;
        long[] z1Sq;
        if (z1Mult == null) {
            z1Sq = z1.Cardinal;
        } else {
            ECDSAVerifier.Cardinal(y1z1, z1Mult, t0);
            ECDSAVerifier.Cardinal(z1.Cardinal, t1);
            y1z1 = t0;
            z1Sq = t1;
        }
        long[] t2 = new long[9];
        // t2 combines y1 with y1z1 and z1Sq; an all-zero t2 ends in a point whose x comes from
        // that zero t2 and whose y is AESGCM.getWarnings.
        ECDSAVerifier.Cardinal(y1.Cardinal, t2);
        ECDSAVerifier.cca_continue(y1z1, z1Sq, t2);
        for (int i = 0; i < 9; i++) {
            if (t2[i] != 0L) {
                long[] product = new long[18];
                // When z1Mult exists, y1z1 lives in t0, so it is folded into product before t0 is
                // handed to x3's constructor and x3 is written.
                ECDSAVerifier.init(t2, y1z1, product);
                DirectEncrypter x3 = new DirectEncrypter(t0);
                ECDSAVerifier.Cardinal(t2, x3.Cardinal);
                DirectEncrypter z3 = new DirectEncrypter(t2);
                // z1Sq may live in t1, so z3 takes its factor here, before t1 is reused for x1z1
                // below.
                if (z1Mult != null) {
                    long[] z3Coord = z3.Cardinal;
                    ECDSAVerifier.getInstance(z3Coord, z1Sq, z3Coord);
                }
                long[] x1z1 = x1.Cardinal;
                if (z1Mult != null) {
                    ECDSAVerifier.Cardinal(x1z1, z1Mult, t1);
                    x1z1 = t1;
                }
                // product now adds x1z1 to the earlier term from t2 and y1z1; writing it into t1
                // gives the base that y3 is built from.
                ECDSAVerifier.onCReqSuccess(x1z1, product);
                ECDSAVerifier.init(product, t1);
                ECDSAVerifier.cca_continue(x3.Cardinal, z3.Cardinal, t1);
                DirectEncrypter y3 = new DirectEncrypter(t1);
                return new AESCBC(curve, x3, y3, new merge[]{z3}, Cardinal);
            }
        }
        return new AESCBC(curve, new DirectEncrypter(t2), AESGCM.getWarnings, Cardinal);
    }

    /**
     * Both x and y null is accepted, as is both set; only a single null throws. The flag is stored
     * in the inherited Cardinal field.
     */
    public AESCBC(toJSONString curve, merge x, merge y, boolean flag) {
        super(curve, x, y);
        if ((x == null) != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }
        Cardinal = flag;
    }

    /**
     * Package-private form taking the z array; unlike the public one it does no null check on x
     * and y.
     */
    AESCBC(toJSONString curve, merge x, merge y, merge[] zs, boolean flag) {
        super(curve, x, y, zs);
        Cardinal = flag;
    }

    @Override
    public final boolean CardinalActionCode() {
        merge x = valueOf();
        if (x.onCReqSuccess()) {
            return false;
        }
        return CardinalEnvironment().values() != x.values();
    }

    @Override
    public final JSONNavi CardinalChallengeObserver() {
        if (!getString()) {
            merge x = init;
            if (!x.onCReqSuccess()) {
                merge y = this.cca_continue;
                merge z = getInstance[0];
                return new AESCBC(configure_2, x, y.cca_continue(z), new merge[]{z}, Cardinal);
            }
        }
        return this;
    }

    @Override
    public final merge getSDKVersion() {
        merge x = init;
        merge y = this.cca_continue;
        if (!getString() && !x.onCReqSuccess()) {
            merge result = y.cca_continue(x).init(x);
            merge z = getInstance[0];
            return !z.cleanup() ? result.getInstance(z) : result;
        }
        return y;
    }

    @Override
    public final JSONNavi init() {
        return new AESCBC(null, onCReqSuccess(), getWarnings());
    }
}
