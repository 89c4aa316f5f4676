/*
 * Holds a fixed table of attribute ids: int arrays of ids, each filled once by the static
 * initializer, and int constants that name positions inside such arrays. The 134 INDEX constants
 * form 12 runs, each starting at 0 and rising by one with no gaps; the runs look interleaved
 * because the declarations are sorted by name rather than by value. Nothing in the code ties an
 * INDEX constant to an ATTRS array, so a pairing made by a caller is in range only when the index
 * is below that array's length. There are no methods, so the only shared state is the static
 * fields, one copy for all code that loads this class through the same class loader.
 */
package app.image;

/**
 * Declared abstract and holding only static members, so it cannot be created with new and every
 * value is read through the class name; a subclass would see the same single copy of each static
 * field rather than a copy of its own.
 */
public abstract class StyleableIds {


  /**
   * 属性索引
   */

  public static final int INDEX_A0 = 9;
  /**
   * Each INDEX constant is a static final int with a literal value, which makes it a constant
   * variable: the compiler copies the number into every class that reads it, and reading it does
   * not trigger initialization of this class. A changed value therefore reaches other classes only
   * once they are recompiled, and until then they keep using the old number against the current
   * arrays.
   */
  public static final int INDEX_A3 = 0;
  /**
   * INDEX_A4 = 15 continues the run that starts with INDEX_l4 = 0 and climbs through INDEX_z4 =
   * 14; INDEX_A4 to INDEX_F4 then take 15 to 20, so the run spans 21 positions. An array read at
   * all of them needs at least 21 entries: with INDEX_F4 = 20, a 20-entry array such as ATTRS_o5
   * would throw ArrayIndexOutOfBoundsException.
   */
  public static final int INDEX_A4 = 15;
  /**
   * INDEX_A5 = 11 belongs to the run that begins at INDEX_p5 = 0, passes INDEX_z5 = 10 and ends at
   * INDEX_I5 = 19, twenty positions in all. Example: 19 is the last slot of an array of exactly 20
   * entries such as ATTRS_o5, whose value there is 2130970517, and 20 would already be past its
   * end.
   */
  public static final int INDEX_A5 = 11;
  /**
   * INDEX_B0 = 10 sits in the longest run: INDEX_r0 to INDEX_z0 give 0 to 8, INDEX_A0 to INDEX_Z0
   * give 9 to 34, and INDEX_a1 to INDEX_e1 give 35 to 39, forty positions. Worked check: INDEX_B0
   * is in range for ATTRS_a (29 entries, 10 < 29) but INDEX_e1 = 39 is not, while ATTRS_q0 with
   * exactly 40 entries accepts every position of this run and nothing beyond it.
   */
  public static final int INDEX_B0 = 10;
  /**
   * INDEX_A3 to INDEX_F3 form a short run of 0 to 5, six positions. The INDEX_a3 to INDEX_l3 names
   * carry the same digit but continue a different run at 10 to 21, so a shared digit in two names
   * says nothing about whether the positions belong together.
   */
  public static final int INDEX_B3 = 1;
  public static final int INDEX_B4 = 16;
  public static final int INDEX_B5 = 12;
  public static final int INDEX_C0 = 11;
  public static final int INDEX_C3 = 2;
  public static final int INDEX_C4 = 17;
  public static final int INDEX_C5 = 13;
  public static final int INDEX_D0 = 12;
  public static final int INDEX_D3 = 3;
  public static final int INDEX_D4 = 18;
  public static final int INDEX_D5 = 14;
  public static final int INDEX_E0 = 13;
  public static final int INDEX_E3 = 4;
  public static final int INDEX_E4 = 19;
  public static final int INDEX_E5 = 15;
  public static final int INDEX_F0 = 14;
  public static final int INDEX_F3 = 5;
  public static final int INDEX_F4 = 20;
  public static final int INDEX_F5 = 16;
  public static final int INDEX_G0 = 15;
  /**
   * INDEX_G2, INDEX_H2 and INDEX_I2 take 0, 1 and 2 on their own, while INDEX_Q2 through INDEX_Z2
   * start again from 0. Because INDEX_G2 and INDEX_Q2 both equal 0, a switch statement that lists
   * both as case labels would not compile: the values collide even though the names differ.
   */
  public static final int INDEX_G2 = 0;
  public static final int INDEX_G5 = 17;
  public static final int INDEX_H0 = 16;
  public static final int INDEX_H2 = 1;
  public static final int INDEX_H5 = 18;
  public static final int INDEX_I0 = 17;
  /**
   * INDEX_I1, INDEX_J1 and INDEX_K1 give 0, 1 and 2. The nearby INDEX_a1 to INDEX_e1 share the
   * digit but carry 35 to 39 in the forty-position run, so on a three-entry array INDEX_K1 = 2
   * still fits while INDEX_a1 = 35 would throw.
   */
  public static final int INDEX_I1 = 0;
  public static final int INDEX_I2 = 2;
  public static final int INDEX_I5 = 19;
  public static final int INDEX_J0 = 18;
  public static final int INDEX_J1 = 1;
  public static final int INDEX_K0 = 19;
  public static final int INDEX_K1 = 2;
  public static final int INDEX_L0 = 20;
  /**
   * The single-letter names INDEX_M through INDEX_T give 0 to 7, an eight-position run, while
   * INDEX_M0 = 21 on the next line belongs to the forty-position run. Since the suffix-free and
   * 0-suffixed names alternate here, no value can be inferred from its neighbours in the listing;
   * each line has to be read on its own.
   */
  public static final int INDEX_M = 0;
  public static final int INDEX_M0 = 21;
  public static final int INDEX_N = 1;
  public static final int INDEX_N0 = 22;
  public static final int INDEX_O = 2;
  public static final int INDEX_O0 = 23;
  /**
   * INDEX_O3 = 0 stands alone with no constant continuing from it. Position 0 is valid for any
   * array with at least one entry and out of range for the zero-length arrays such as ATTRS_d.
   */
  public static final int INDEX_O3 = 0;
  public static final int INDEX_P = 3;
  public static final int INDEX_P0 = 24;
  public static final int INDEX_Q = 4;
  public static final int INDEX_Q0 = 25;
  /**
   * INDEX_Q2 opens a run of 22 positions: INDEX_Q2 to INDEX_Z2 give 0 to 9, then INDEX_a3 to
   * INDEX_l3 go on from 10 to 21. An array read at INDEX_l3 = 21 must hold at least 22 entries;
   * ATTRS_r with 22 entries just fits, and ATTRS_C with 17 would fail from INDEX_h3 = 17 onward.
   */
  public static final int INDEX_Q2 = 0;
  public static final int INDEX_R = 5;
  public static final int INDEX_R0 = 26;
  public static final int INDEX_R2 = 1;
  public static final int INDEX_S = 6;
  public static final int INDEX_S0 = 27;
  public static final int INDEX_S2 = 2;
  public static final int INDEX_T = 7;
  public static final int INDEX_T0 = 28;
  public static final int INDEX_T2 = 3;
  /**
   * INDEX_T3 to INDEX_X3 give 0 to 4, five positions. INDEX_T2 = 3 and INDEX_T0 = 28 share the
   * letter but not the run, so putting one in place of another reads a different slot without any
   * error, unless the array is too short for the larger value.
   */
  public static final int INDEX_T3 = 0;
  public static final int INDEX_U0 = 29;
  public static final int INDEX_U2 = 4;
  public static final int INDEX_U3 = 1;
  public static final int INDEX_V0 = 30;
  public static final int INDEX_V2 = 5;
  public static final int INDEX_V3 = 2;
  public static final int INDEX_W0 = 31;
  public static final int INDEX_W2 = 6;
  public static final int INDEX_W3 = 3;
  public static final int INDEX_X0 = 32;
  public static final int INDEX_X2 = 7;
  public static final int INDEX_X3 = 4;
  public static final int INDEX_Y0 = 33;
  public static final int INDEX_Y2 = 8;
  /**
   * INDEX_Z = 0 and INDEX_a0 = 1 form a two-position run that crosses the upper-case to lower-case
   * boundary in name order. INDEX_Z0 = 34 and INDEX_Z2 = 9, which sit between them in the listing,
   * belong to other runs.
   */
  public static final int INDEX_Z = 0;
  public static final int INDEX_Z0 = 34;
  public static final int INDEX_Z2 = 9;
  public static final int INDEX_a0 = 1;
  /**
   * INDEX_a1 = 35 follows INDEX_Z0 = 34 in the forty-position run even though INDEX_a0 just above
   * it is 1. The runs are joined by value, not by where the names fall in this listing.
   */
  public static final int INDEX_a1 = 35;
  public static final int INDEX_a3 = 10;
  public static final int INDEX_b1 = 36;
  public static final int INDEX_b3 = 11;
  public static final int INDEX_c1 = 37;
  public static final int INDEX_c3 = 12;
  public static final int INDEX_d1 = 38;
  public static final int INDEX_d3 = 13;
  public static final int INDEX_e1 = 39;
  public static final int INDEX_e3 = 14;
  public static final int INDEX_f3 = 15;
  public static final int INDEX_g3 = 16;
  public static final int INDEX_h3 = 17;
  public static final int INDEX_i3 = 18;
  public static final int INDEX_j3 = 19;
  public static final int INDEX_k3 = 20;
  public static final int INDEX_l3 = 21;
  /**
   * INDEX_l4 = 0 opens the 21-position run that climbs by one through INDEX_z4 = 14 and then
   * through INDEX_A4 to INDEX_F4. It is declared straight after INDEX_l3 = 21, which ends the
   * 22-position run.
   */
  public static final int INDEX_l4 = 0;
  public static final int INDEX_m4 = 1;
  public static final int INDEX_n4 = 2;
  public static final int INDEX_o4 = 3;
  public static final int INDEX_p4 = 4;
  /**
   * INDEX_p5 = 0 opens the twenty-position run that reaches INDEX_z5 = 10 and resumes at INDEX_A5
   * = 11 up to INDEX_I5 = 19. From here to the end of the list the 0-, 4- and 5-suffixed names
   * alternate, each in its own run.
   */
  public static final int INDEX_p5 = 0;
  public static final int INDEX_q4 = 5;
  public static final int INDEX_q5 = 1;
  /**
   * INDEX_r0 = 0 is the low end of the forty-position run, which continues through INDEX_z0 = 8
   * and then INDEX_A0 = 9. Every value of this run stays below 40, so each of them is in range for
   * ATTRS_e0, which has 60 entries.
   */
  public static final int INDEX_r0 = 0;
  public static final int INDEX_r4 = 6;
  public static final int INDEX_r5 = 2;
  public static final int INDEX_s0 = 1;
  public static final int INDEX_s4 = 7;
  public static final int INDEX_s5 = 3;
  public static final int INDEX_t0 = 2;
  public static final int INDEX_t4 = 8;
  public static final int INDEX_t5 = 4;
  public static final int INDEX_u0 = 3;
  public static final int INDEX_u4 = 9;
  public static final int INDEX_u5 = 5;
  public static final int INDEX_v0 = 4;
  public static final int INDEX_v4 = 10;
  public static final int INDEX_v5 = 6;
  /**
   * INDEX_w, INDEX_x and INDEX_y give 0, 1 and 2, a three-position run. INDEX_w0, INDEX_w4 and
   * INDEX_w5 on the neighbouring lines take 5, 11 and 7 in three other runs.
   */
  public static final int INDEX_w = 0;
  public static final int INDEX_w0 = 5;
  public static final int INDEX_w4 = 11;
  public static final int INDEX_w5 = 7;
  public static final int INDEX_x = 1;
  public static final int INDEX_x0 = 6;
  public static final int INDEX_x4 = 12;
  public static final int INDEX_x5 = 8;
  public static final int INDEX_y = 2;
  public static final int INDEX_y0 = 7;
  public static final int INDEX_y4 = 13;
  public static final int INDEX_y5 = 9;
  public static final int INDEX_z0 = 8;
  public static final int INDEX_z4 = 14;
  /**
   * INDEX_z5 = 10 is the last name in the listing but not the largest value. The largest is
   * INDEX_e1 = 39, so the shortest array that every INDEX constant here can read without an
   * exception has 40 entries.
   */
  public static final int INDEX_z5 = 10;
  /**
   * 属性 id 数组
   */

  public static final int[] ATTRS_a;
  /**
   * Each ATTRS field is a blank final, so the compiler requires the static initializer to assign
   * it exactly once; removing or repeating an assignment there is a compile error. final fixes
   * only the reference: the elements can still be written, and a write is seen by all later
   * readers of that field.
   */
  public static final int[] ATTRS_b;
  public static final int[] ATTRS_c;
  public static final int[] ATTRS_d;
  public static final int[] ATTRS_e;
  public static final int[] ATTRS_f;
  public static final int[] ATTRS_g;
  public static final int[] ATTRS_h;
  public static final int[] ATTRS_i;
  public static final int[] ATTRS_j;
  public static final int[] ATTRS_k;
  public static final int[] ATTRS_l;
  public static final int[] ATTRS_m;
  public static final int[] ATTRS_n;
  public static final int[] ATTRS_o;
  public static final int[] ATTRS_p;
  public static final int[] ATTRS_q;
  public static final int[] ATTRS_r;
  public static final int[] ATTRS_s;
  public static final int[] ATTRS_t;
  public static final int[] ATTRS_u;
  public static final int[] ATTRS_v;
  public static final int[] ATTRS_z;
  public static final int[] ATTRS_A;
  public static final int[] ATTRS_B;
  public static final int[] ATTRS_C;
  public static final int[] ATTRS_D;
  public static final int[] ATTRS_E;
  public static final int[] ATTRS_F;
  public static final int[] ATTRS_G;
  public static final int[] ATTRS_H;
  public static final int[] ATTRS_I;
  public static final int[] ATTRS_J;
  public static final int[] ATTRS_K;
  public static final int[] ATTRS_L;
  public static final int[] ATTRS_U;
  public static final int[] ATTRS_V;
  public static final int[] ATTRS_W;
  public static final int[] ATTRS_X;
  public static final int[] ATTRS_Y;
  public static final int[] ATTRS_b0;
  public static final int[] ATTRS_c0;
  public static final int[] ATTRS_d0;
  public static final int[] ATTRS_e0;
  public static final int[] ATTRS_f0;
  public static final int[] ATTRS_g0;
  public static final int[] ATTRS_h0;
  public static final int[] ATTRS_i0;
  public static final int[] ATTRS_j0;
  public static final int[] ATTRS_k0;
  public static final int[] ATTRS_l0;
  public static final int[] ATTRS_m0;
  public static final int[] ATTRS_n0;
  public static final int[] ATTRS_o0;
  public static final int[] ATTRS_p0;
  public static final int[] ATTRS_q0;
  public static final int[] ATTRS_f1;
  public static final int[] ATTRS_g1;
  public static final int[] ATTRS_h1;
  public static final int[] ATTRS_i1;
  public static final int[] ATTRS_j1;
  public static final int[] ATTRS_k1;
  public static final int[] ATTRS_l1;
  public static final int[] ATTRS_m1;
  public static final int[] ATTRS_n1;
  public static final int[] ATTRS_o1;
  public static final int[] ATTRS_p1;
  public static final int[] ATTRS_q1;
  public static final int[] ATTRS_r1;
  public static final int[] ATTRS_s1;
  public static final int[] ATTRS_t1;
  public static final int[] ATTRS_u1;
  public static final int[] ATTRS_v1;
  public static final int[] ATTRS_w1;
  public static final int[] ATTRS_x1;
  public static final int[] ATTRS_y1;
  public static final int[] ATTRS_z1;
  public static final int[] ATTRS_A1;
  public static final int[] ATTRS_B1;
  public static final int[] ATTRS_C1;
  public static final int[] ATTRS_D1;
  public static final int[] ATTRS_E1;
  public static final int[] ATTRS_F1;
  public static final int[] ATTRS_G1;
  public static final int[] ATTRS_H1;
  public static final int[] ATTRS_L1;
  public static final int[] ATTRS_M1;
  public static final int[] ATTRS_N1;
  public static final int[] ATTRS_O1;
  public static final int[] ATTRS_P1;
  public static final int[] ATTRS_Q1;
  public static final int[] ATTRS_R1;
  public static final int[] ATTRS_S1;
  public static final int[] ATTRS_T1;
  public static final int[] ATTRS_U1;
  public static final int[] ATTRS_V1;
  public static final int[] ATTRS_W1;
  public static final int[] ATTRS_X1;
  public static final int[] ATTRS_Y1;
  public static final int[] ATTRS_Z1;
  public static final int[] ATTRS_a2;
  public static final int[] ATTRS_b2;
  public static final int[] ATTRS_c2;
  public static final int[] ATTRS_d2;
  public static final int[] ATTRS_e2;
  public static final int[] ATTRS_f2;
  public static final int[] ATTRS_g2;
  public static final int[] ATTRS_h2;
  public static final int[] ATTRS_i2;
  public static final int[] ATTRS_j2;
  public static final int[] ATTRS_k2;
  public static final int[] ATTRS_l2;
  public static final int[] ATTRS_m2;
  public static final int[] ATTRS_n2;
  public static final int[] ATTRS_o2;
  public static final int[] ATTRS_p2;
  public static final int[] ATTRS_q2;
  public static final int[] ATTRS_r2;
  public static final int[] ATTRS_s2;
  public static final int[] ATTRS_t2;
  public static final int[] ATTRS_u2;
  public static final int[] ATTRS_v2;
  public static final int[] ATTRS_w2;
  public static final int[] ATTRS_x2;
  public static final int[] ATTRS_y2;
  public static final int[] ATTRS_z2;
  public static final int[] ATTRS_A2;
  public static final int[] ATTRS_B2;
  public static final int[] ATTRS_C2;
  public static final int[] ATTRS_D2;
  public static final int[] ATTRS_E2;
  public static final int[] ATTRS_F2;
  public static final int[] ATTRS_J2;
  public static final int[] ATTRS_K2;
  public static final int[] ATTRS_L2;
  public static final int[] ATTRS_M2;
  public static final int[] ATTRS_N2;
  public static final int[] ATTRS_O2;
  public static final int[] ATTRS_P2;
  public static final int[] ATTRS_m3;
  public static final int[] ATTRS_n3;
  public static final int[] ATTRS_o3;
  public static final int[] ATTRS_p3;
  public static final int[] ATTRS_q3;
  public static final int[] ATTRS_r3;
  public static final int[] ATTRS_s3;
  public static final int[] ATTRS_t3;
  public static final int[] ATTRS_u3;
  public static final int[] ATTRS_v3;
  public static final int[] ATTRS_w3;
  public static final int[] ATTRS_x3;
  public static final int[] ATTRS_y3;
  public static final int[] ATTRS_z3;
  public static final int[] ATTRS_G3;
  public static final int[] ATTRS_H3;
  public static final int[] ATTRS_I3;
  public static final int[] ATTRS_J3;
  public static final int[] ATTRS_K3;
  public static final int[] ATTRS_L3;
  public static final int[] ATTRS_M3;
  public static final int[] ATTRS_N3;
  public static final int[] ATTRS_P3;
  public static final int[] ATTRS_Q3;
  public static final int[] ATTRS_R3;
  public static final int[] ATTRS_S3;
  public static final int[] ATTRS_Y3;
  public static final int[] ATTRS_Z3;
  public static final int[] ATTRS_a4;
  public static final int[] ATTRS_b4;
  public static final int[] ATTRS_c4;
  public static final int[] ATTRS_d4;
  public static final int[] ATTRS_e4;
  public static final int[] ATTRS_f4;
  public static final int[] ATTRS_g4;
  public static final int[] ATTRS_h4;
  public static final int[] ATTRS_i4;
  public static final int[] ATTRS_j4;
  public static final int[] ATTRS_k4;
  public static final int[] ATTRS_G4;
  public static final int[] ATTRS_H4;
  public static final int[] ATTRS_I4;
  public static final int[] ATTRS_J4;
  public static final int[] ATTRS_K4;
  public static final int[] ATTRS_L4;
  public static final int[] ATTRS_M4;
  public static final int[] ATTRS_N4;
  public static final int[] ATTRS_O4;
  public static final int[] ATTRS_P4;
  public static final int[] ATTRS_Q4;
  public static final int[] ATTRS_R4;
  public static final int[] ATTRS_S4;
  public static final int[] ATTRS_T4;
  public static final int[] ATTRS_U4;
  public static final int[] ATTRS_V4;
  public static final int[] ATTRS_W4;
  public static final int[] ATTRS_X4;
  public static final int[] ATTRS_Y4;
  public static final int[] ATTRS_Z4;
  public static final int[] ATTRS_a5;
  public static final int[] ATTRS_b5;
  public static final int[] ATTRS_c5;
  public static final int[] ATTRS_d5;
  public static final int[] ATTRS_e5;
  public static final int[] ATTRS_f5;
  public static final int[] ATTRS_g5;
  public static final int[] ATTRS_h5;
  public static final int[] ATTRS_i5;
  public static final int[] ATTRS_j5;
  public static final int[] ATTRS_k5;
  public static final int[] ATTRS_l5;
  public static final int[] ATTRS_m5;
  public static final int[] ATTRS_n5;
  /**
   * The order in which these fields are declared has no effect on their values. All of them are
   * assigned inside the single static initializer below, whose statements run top to bottom when
   * the class is first initialized.
   */
  public static final int[] ATTRS_o5;
  static {
        // The static initializer runs once, on the first access to a non-constant member such as
        // an ATTRS field; reading an INDEX constant alone does not start it. ATTRS_a holds 29 ids,
        // valid indexes 0 to 28, rising from 2130968683 to 2130970735.
        ATTRS_a = new int[]{2130968683, 2130968690, 2130968691, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
                2130969243, 2130969286, 2130969358, 2130969359, 2130969433, 2130969636, 2130969645, 2130969651,
                2130969652, 2130969661, 2130969683, 2130969731, 2130969906, 2130970081, 2130970189, 2130970214,
                2130970215, 2130970527, 2130970531, 2130970721, 2130970735};
        // ATTRS_b and ATTRS_c each hold one id, so only index 0 is valid. The value 16842931 in
        // ATTRS_b also opens ATTRS_p0, ATTRS_Y1 and ATTRS_M2, but each of those is a separate
        // array object, so a write to one never shows in the others.
        ATTRS_b = new int[]{16842931};
        ATTRS_c = new int[]{16843071};
        // ATTRS_d has length 0: a loop over it runs no times, and reading any index, even 0,
        // throws ArrayIndexOutOfBoundsException. ATTRS_n, ATTRS_Q1, ATTRS_R1 and ATTRS_S1 are
        // empty in the same way, each a distinct zero-length array object.
        ATTRS_d = new int[]{};
        // ATTRS_e has 6 entries. Its first two values, 2130968683 and 2130968690, are also the
        // first two of ATTRS_a, but the arrays part at index 2 (2130969104 here, 2130968691
        // there), so an index above 1 does not read matching values from the two.
        ATTRS_e = new int[]{2130968683, 2130968690, 2130969104, 2130969636, 2130970531, 2130970735};
        ATTRS_f = new int[]{2130969474, 2130969693};
        // ATTRS_g puts one value near 16.8 million first and seven near 2.13 billion after it, the
        // two magnitudes that recur through the table. Every literal stays below Integer.MAX_VALUE
        // (2147483647), so plain int literals suffice; a larger value would not compile as an int.
        ATTRS_g = new int[]{16842994, 2130968778, 2130968781, 2130969894, 2130969895, 2130970076, 2130970402, 2130970414};
        // ATTRS_h and ATTRS_e4 hold the same six values in the same order but are separate
        // objects: == between them is false, Arrays.equals is true, and a write to one leaves the
        // other unchanged.
        ATTRS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_i = new int[]{16842960, 16843161};
        // The value 16843161 is at index 1 of ATTRS_i, index 0 of ATTRS_j and index 0 of ATTRS_f4.
        // The same id can sit at different positions in different arrays, so an index is
        // meaningful only for the array it was worked out against.
        ATTRS_j = new int[]{16843161, 16843849, 16843850, 16843851};
        // ATTRS_k has 44 entries (indexes 0 to 43). After 16842964 and two more small values, it
        // carries the 35 ids from 2130968829 through 2130968983 that ATTRS_e0, ATTRS_o0 and
        // ATTRS_r1 also hold. There that block starts at index 1, here at index 3, so 2130968829
        // needs index 3 here and index 1 there.
        ATTRS_k = new int[]{16842964, 16843919, 16844096, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833,
                2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849,
                2130968850, 2130968874, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886,
                2130968904, 2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948,
                2130968949, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969433, 2130969475,
                2130969883, 2130969884, 2130969885, 2130970495};
        // ATTRS_l skips from 2130970487 to 2130970491. Of the skipped values, ATTRS_k2 holds
        // 2130970489 and 2130970490, and 2130970488 appears in ATTRS_i2.
        ATTRS_l = new int[]{2130970486, 2130970487, 2130970491, 2130970492};
        ATTRS_m = new int[]{2130968897, 2130968898, 2130969872, 2130969873, 2130969874};
        ATTRS_n = new int[]{};
        ATTRS_o = new int[]{16843033, 2130970470, 2130970717, 2130970718};
        ATTRS_p = new int[]{16843074, 2130970701, 2130970702, 2130970703};
        // All seven values of ATTRS_q also occur in ATTRS_O4, but spread out with other values
        // between them (16843121 follows 16843120 there), so no fixed offset turns an index into
        // ATTRS_q into one for ATTRS_O4.
        ATTRS_q = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // ATTRS_r has 22 entries and ends with 2130970610 and 2130970665, which are also the
        // second- and third-to-last values of ATTRS_K4. The two arrays hold them at different
        // indexes.
        ATTRS_r = new int[]{16842804, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130969406, 2130969407,
                2130969409, 2130969410, 2130969412, 2130969413, 2130969414, 2130969415, 2130969437, 2130969509,
                2130969561, 2130969572, 2130969783, 2130969887, 2130970610, 2130970665};
        // ATTRS_s has 127 entries (indexes 0 to 126). It starts with two small values and then
        // counts up from 2130968584, but skips 2130968597, which appears in ATTRS_v2 instead. A
        // value absent from one array can still belong to another.
        ATTRS_s = new int[]{16842839, 16842926, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
                2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
                2130968615, 2130968616, 2130968623, 2130968636, 2130968637, 2130968638, 2130968639, 2130968668,
                2130968742, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968783, 2130968784,
                2130969031, 2130969042, 2130969117, 2130969122, 2130969128, 2130969133, 2130969134, 2130969135,
                2130969141, 2130969171, 2130969173, 2130969197, 2130969253, 2130969349, 2130969354, 2130969355,
                2130969364, 2130969369, 2130969420, 2130969421, 2130969426, 2130969427, 2130969429, 2130969651,
                2130969675, 2130969890, 2130969891, 2130969892, 2130969893, 2130969896, 2130969897, 2130969898,
                2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130970128, 2130970129,
                2130970130, 2130970188, 2130970190, 2130970224, 2130970226, 2130970227, 2130970228, 2130970307,
                2130970312, 2130970315, 2130970316, 2130970457, 2130970458, 2130970572, 2130970633, 2130970635,
                2130970636, 2130970637, 2130970639, 2130970640, 2130970641, 2130970642, 2130970653, 2130970654,
                2130970740, 2130970741, 2130970743, 2130970744, 2130970827, 2130970846, 2130970847, 2130970848,
                2130970849, 2130970850, 2130970851, 2130970852, 2130970853, 2130970854, 2130970855};
        // ATTRS_t holds 2130970344 and 2130970345. ATTRS_F, after its first value, continues with
        // 2130970346 to 2130970349, and ATTRS_Y, ATTRS_N3, ATTRS_j1, ATTRS_m1, ATTRS_p1, ATTRS_m3,
        // ATTRS_z3, ATTRS_c4 and ATTRS_a5 carry the count on to 2130970376. Each holds its own
        // unbroken stretch, and no value is shared between them.
        ATTRS_t = new int[]{2130970344, 2130970345};
        // ATTRS_u has 8 entries. Its last two, 16843436 and 16843437, make up the whole of
        // ATTRS_a2, so ATTRS_u[6] equals ATTRS_a2[0] and ATTRS_u[7] equals ATTRS_a2[1].
        ATTRS_u = new int[]{16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436, 16843437};
        ATTRS_v = new int[]{2130970001, 2130970194, 2130970419};
        // ATTRS_z holds 27 entries, so valid indexes are 0 to 26. From the forty-position run,
        // INDEX_R0 = 26 is the highest in range, and INDEX_S0 = 27 would already throw.
        ATTRS_z = new int[]{2130968666, 2130968684, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700,
                2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708,
                2130968709, 2130968710, 2130969654, 2130969655, 2130969782, 2130969978, 2130969984, 2130970095,
                2130970097, 2130970824, 2130970825};
        ATTRS_A = new int[]{2130968653, 2130969302, 2130969305, 2130969438, 2130969642, 2130969689, 2130969696, 2130969910,
                2130970327, 2130970810};
        ATTRS_B = new int[]{16843065, 2130969641, 2130969684, 2130969690, 2130969998, 2130970380, 2130970384, 2130970779,
                2130970782, 2130970789};
        ATTRS_C = new int[]{2130968628, 2130968692, 2130969433, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
                2130969498, 2130969499, 2130969646, 2130969992, 2130970080, 2130970113, 2130970115, 2130970116,
                2130970271};
        ATTRS_D = new int[]{16843072, 2130968906, 2130969228, 2130969725, 2130970333, 2130970341};
        // ATTRS_E and ATTRS_Q3 agree at indexes 0 to 4 (16843039, 16843040, 16843840, 2130968692,
        // 2130968726) and part at index 5, where ATTRS_E has 2130968727 and ATTRS_Q3 has
        // 2130969255.
        ATTRS_E = new int[]{16843039, 16843040, 16843840, 2130968692, 2130968726, 2130968727, 2130968728, 2130968729,
                2130968730, 2130968732, 2130968733, 2130968734, 2130968735, 2130969613, 2130969914, 2130969915,
                2130969916, 2130970113, 2130970115, 2130970116, 2130970120, 2130970333, 2130970341, 2130970379};
        ATTRS_F = new int[]{2130968664, 2130970346, 2130970347, 2130970348, 2130970349};
        ATTRS_G = new int[]{2130968647};
        ATTRS_H = new int[]{2130968751, 2130968752, 2130970012, 2130970297, 2130970298, 2130970317, 2130970318, 2130970319,
                2130970392, 2130970394, 2130970481, 2130970482, 2130970750, 2130970751, 2130970842, 2130970843,
                2130970844};
        ATTRS_I = new int[]{2130970223, 2130970377};
        ATTRS_J = new int[]{16843071, 16843072, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995,
                2130969244, 2130969245, 2130969247, 2130969248, 2130969250};
        // ATTRS_K holds the 11 consecutive values 2130969006 to 2130969016, and ATTRS_L (next
        // line) holds the following 8, 2130969017 to 2130969024. In both, the value at index i is
        // the first value plus i; for example ATTRS_K[4] is 2130969010 and ATTRS_L[7] is
        // 2130969024.
        ATTRS_K = new int[]{2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013,
                2130969014, 2130969015, 2130969016};
        ATTRS_L = new int[]{2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024};
        ATTRS_U = new int[]{16843016, 2130969028, 2130969029, 2130969030};
        // ATTRS_V has 46 entries. Its eight small values fill indexes 0 to 7, and the values near
        // 2.13 billion follow from index 8.
        ATTRS_V = new int[]{16842804, 16842901, 16842904, 16842923, 16843014, 16843039, 16843087, 16843237, 2130968867,
                2130968930, 2130968978, 2130969034, 2130969035, 2130969039, 2130969040, 2130969043, 2130969044,
                2130969045, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053,
                2130969058, 2130969059, 2130969060, 2130969062, 2130969097, 2130969098, 2130969099, 2130969100,
                2130969101, 2130969102, 2130969103, 2130969453, 2130969643, 2130969662, 2130969667, 2130970279,
                2130970333, 2130970341, 2130970396, 2130970655, 2130970671};
        ATTRS_W = new int[]{2130969033, 2130969054, 2130969055, 2130969056, 2130970329, 2130970415, 2130970417};
        ATTRS_X = new int[]{2130969086, 2130969087, 2130969088, 2130969089};
        ATTRS_Y = new int[]{2130970350, 2130970351};
        ATTRS_b0 = new int[]{2130969685, 2130969687, 2130969689};
        ATTRS_c0 = new int[]{2130969093, 2130969096};
        ATTRS_d0 = new int[]{2130969094, 2130969955, 2130970330};
        // ATTRS_e0 has 60 entries. Its first 36 (16842964 followed by 2130968829 through
        // 2130968983) match ATTRS_o0 and ATTRS_r1 position for position, so any index from 0 to 35
        // reads the same value in all three. Index 36 differs: 2130969108 here, 2130969755 in
        // ATTRS_o0 and 2130969433 in ATTRS_r1.
        ATTRS_e0 = new int[]{16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904, 2130968905,
                2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949, 2130968979,
                2130968980, 2130968981, 2130968982, 2130968983, 2130969108, 2130969109, 2130969110, 2130969251,
                2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484,
                2130969492, 2130969574, 2130969983, 2130970300, 2130970302, 2130970496, 2130970721, 2130970723,
                2130970724, 2130970731, 2130970734, 2130970739};
        ATTRS_f0 = new int[]{2130969795, 2130969796};
        ATTRS_g0 = new int[]{16843173, 16843551, 16844359, 2130968648, 2130969777};
        ATTRS_h0 = new int[]{16843015, 2130968775, 2130968785, 2130968786};
        // ATTRS_i0 has 124 entries. It matches ATTRS_m0 at indexes 0 to 33; at index 34 it has
        // 2130969234 where ATTRS_m0 has 2130969405, and the two stay offset from there. It matches
        // ATTRS_n0 only at indexes 0 to 12.
        ATTRS_i0 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968652, 2130968656,
                2130968721, 2130968722, 2130968723, 2130969026, 2130969233, 2130969234, 2130969405, 2130969540,
                2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548,
                2130969549, 2130969550, 2130969551, 2130969552, 2130969554, 2130969555, 2130969556, 2130969557,
                2130969558, 2130969627, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805,
                2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813,
                2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821,
                2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829,
                2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837,
                2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845,
                2130969847, 2130969848, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857,
                2130969858, 2130969862, 2130969876, 2130970053, 2130970054, 2130970138, 2130970169, 2130970182,
                2130970218, 2130970219, 2130970220, 2130970792, 2130970794, 2130970796, 2130970833};
        // ATTRS_j0 starts with the same 16842948 as ATTRS_i0 but differs already at index 1
        // (16842965 here, 16842960 there), so the two cannot share indexes beyond 0.
        ATTRS_j0 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968721, 2130968722, 2130968723,
                2130968897, 2130968898, 2130969026, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085,
                2130969230, 2130969233, 2130969234, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544,
                2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552,
                2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969627, 2130969788, 2130969800,
                2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808,
                2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816,
                2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
                2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832,
                2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840,
                2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969847, 2130969848, 2130969852,
                2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969862, 2130969867,
                2130969876};
        ATTRS_k0 = new int[]{2130970259, 2130970260, 2130970261, 2130970262};
        ATTRS_l0 = new int[]{2130969236, 2130970174};
        ATTRS_m0 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968652, 2130968656,
                2130968721, 2130968722, 2130968723, 2130969026, 2130969233, 2130969405, 2130969540, 2130969541,
                2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549,
                2130969550, 2130969551, 2130969552, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558,
                2130969627, 2130969800, 2130969801, 2130969802, 2130969806, 2130969810, 2130969811, 2130969812,
                2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822,
                2130969823, 2130969824, 2130969825, 2130969826, 2130969829, 2130969834, 2130969835, 2130969838,
                2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969847,
                2130969848, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858,
                2130969862, 2130969876, 2130970053, 2130970054, 2130970055, 2130970138, 2130970169, 2130970182,
                2130970218, 2130970219, 2130970220, 2130970792, 2130970794, 2130970796, 2130970833};
        // ATTRS_n0 has 16843189 and 16843190 at indexes 13 and 14. In ATTRS_i0 and ATTRS_m0, index
        // 13 already holds 16843551, so every later shared value in ATTRS_n0 sits at least two
        // places further on.
        ATTRS_n0 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968652, 2130968656, 2130968721, 2130968722, 2130968723, 2130969026, 2130969229, 2130969233,
                2130969234, 2130969315, 2130969405, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544,
                2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552,
                2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969627, 2130969800, 2130969801,
                2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809,
                2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817,
                2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826,
                2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834,
                2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969842, 2130969843,
                2130969844, 2130969845, 2130969847, 2130969848, 2130969852, 2130969853, 2130969854, 2130969855,
                2130969856, 2130969857, 2130969858, 2130969862, 2130969876, 2130970053, 2130970054, 2130970138,
                2130970169, 2130970182, 2130970220, 2130970484, 2130970794, 2130970796};
        // ATTRS_o0 has 38 entries: the 36 shared with ATTRS_e0 and ATTRS_r1, then 2130969755 and
        // 2130970494 at indexes 36 and 37.
        ATTRS_o0 = new int[]{16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904, 2130968905,
                2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949, 2130968979,
                2130968980, 2130968981, 2130968982, 2130968983, 2130969755, 2130970494};
        ATTRS_p0 = new int[]{16842931, 2130969792, 2130969793, 2130969794, 2130969846, 2130969860, 2130969861};
        // ATTRS_q0 holds exactly 40 entries, so indexes 0 to 39 are valid and 40 throws; that
        // matches the span of the forty-position INDEX run.
        ATTRS_q0 = new int[]{2130969698, 2130969701, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712,
                2130969713, 2130969714, 2130969715, 2130970532, 2130970533, 2130970534, 2130970535, 2130970536,
                2130970537, 2130970538, 2130970539, 2130970540, 2130970541, 2130970542, 2130970543, 2130970544,
                2130970545, 2130970546, 2130970547, 2130970548, 2130970551, 2130970552, 2130970707, 2130970708,
                2130970709, 2130970710, 2130970711, 2130970712, 2130970713, 2130970714, 2130970715, 2130970716};
        ATTRS_f1 = new int[]{2130969656, 2130970826};
        // ATTRS_g1 (29 entries) and ATTRS_h1 (25 entries) agree at indexes 0 to 12 and part at
        // index 13, where ATTRS_g1 has 2130969879 and ATTRS_h1 has 2130969988.
        ATTRS_g1 = new int[]{2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
                2130968720, 2130969267, 2130969295, 2130969511, 2130969581, 2130969879, 2130969880, 2130969881,
                2130969882, 2130969988, 2130969989, 2130970004, 2130970005, 2130970191, 2130970275, 2130970276,
                2130970277, 2130970278, 2130970313, 2130970497, 2130970695};
        ATTRS_h1 = new int[]{2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
                2130968720, 2130969267, 2130969295, 2130969511, 2130969581, 2130969988, 2130969989, 2130970004,
                2130970005, 2130970191, 2130970313, 2130970497, 2130970693, 2130970694, 2130970695, 2130970696,
                2130970697};
        ATTRS_i1 = new int[]{2130968665, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287,
                2130969288, 2130969289, 2130969994};
        ATTRS_j1 = new int[]{2130970353, 2130970354, 2130970355, 2130970356};
        ATTRS_k1 = new int[]{16842965, 16842966, 16842967, 16842968, 16842969, 2130969372, 2130969373, 2130969374, 2130969375,
                2130969376, 2130969377, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969391, 2130969393, 2130969394, 2130969395, 2130969396, 2130969398, 2130969399};
        // ATTRS_l1 holds 2130969378 to 2130969383 and 2130969392. Those are the values between
        // 2130969372 and 2130969399 that ATTRS_k1 skips, except 2130969397, which appears in
        // ATTRS_j5.
        ATTRS_l1 = new int[]{2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969392};
        ATTRS_m1 = new int[]{2130970357, 2130970358};
        // ATTRS_n1 has 34 entries: two small values, then 32 consecutive values, so for indexes 2
        // to 33 the value is 2130969315 plus the index. For example, ATTRS_n1[2] is 2130969317 and
        // ATTRS_n1[33] is 2130969348.
        ATTRS_n1 = new int[]{16842996, 16842997, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
                2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
                2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
                2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
                2130969347, 2130969348};
        ATTRS_o1 = new int[]{2130969116, 2130969290, 2130969291, 2130969292, 2130969371};
        ATTRS_p1 = new int[]{2130970359, 2130970360, 2130970361, 2130970362, 2130970363, 2130970364, 2130970365};
        ATTRS_q1 = new int[]{2130968662, 2130968663, 2130968711, 2130969116, 2130969411, 2130969582, 2130970456, 2130970677};
        ATTRS_r1 = new int[]{16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904, 2130968905,
                2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949, 2130968979,
                2130968980, 2130968981, 2130968982, 2130968983, 2130969433};
        ATTRS_s1 = new int[]{16842948, 2130969430, 2130969431, 2130969432};
        ATTRS_t1 = new int[]{2130969107, 2130969433, 2130969485, 2130969486, 2130969643, 2130970396, 2130970406};
        // ATTRS_u1 holds 2130968724 and 2130968725, and ATTRS_x1 holds only the first of them.
        // Index 0 reads the same value from both, and index 1 exists only in ATTRS_u1.
        ATTRS_u1 = new int[]{2130968724, 2130968725};
        ATTRS_v1 = new int[]{2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519,
                2130969520, 2130969521, 2130969522};
        ATTRS_w1 = new int[]{16842766, 2130968692, 2130968693, 2130968741, 2130968906, 2130969433, 2130969453, 2130969500,
                2130969501, 2130969643, 2130969660, 2130969981, 2130970209, 2130970279, 2130970333, 2130970341,
                2130970396, 2130970815};
        ATTRS_x1 = new int[]{2130968724};
        // In ATTRS_y1 the block from 2130968829 starts at index 2, one later than in ATTRS_e0.
        // 2130968942 and 2130968943 are also inserted after 2130968936, so from 2130968948 on the
        // offset grows to three: that value is at index 32 here and at index 29 in ATTRS_e0.
        ATTRS_y1 = new int[]{16842927, 16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834,
                2130968835, 2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850,
                2130968874, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904,
                2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968942, 2130968943,
                2130968948, 2130968949, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969742,
                2130969888};
        ATTRS_z1 = new int[]{2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570};
        ATTRS_A1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969560, 2130969571, 2130969572, 2130969573,
                2130970801};
        ATTRS_B1 = new int[]{16843017, 16843264, 2130969576};
        ATTRS_C1 = new int[]{16842755, 16842960, 16842961};
        // ATTRS_D1 is ATTRS_C1 without its middle value 16842960. Index 0 matches in both, but
        // ATTRS_D1[1] holds 16842961, which ATTRS_C1 keeps at index 2.
        ATTRS_D1 = new int[]{16842755, 16842961};
        ATTRS_E1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        ATTRS_F1 = new int[]{16843173, 16844052};
        // ATTRS_G1 holds the 11 consecutive values 2130969616 to 2130969626, so ATTRS_G1[i] is
        // 2130969616 plus i; ATTRS_v1 and ATTRS_z1 above follow the same pattern from 2130969512
        // and 2130969563.
        ATTRS_G1 = new int[]{2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623,
                2130969624, 2130969625, 2130969626};
        ATTRS_H1 = new int[]{2130970162, 2130970229, 2130970407};
        ATTRS_L1 = new int[]{16842976, 16843049, 16843685, 2130969370};
        ATTRS_M1 = new int[]{2130968650, 2130968736, 2130968764, 2130969252, 2130969274, 2130969676, 2130969677, 2130969679,
                2130969681, 2130970111, 2130970287, 2130970288, 2130970293, 2130970835};
        ATTRS_N1 = new int[]{2130969914, 2130969915, 2130969916, 2130970113, 2130970115, 2130970116, 2130970118, 2130970120};
        // ATTRS_Y4 lines up with ATTRS_O1 shifted by one: ATTRS_Y4[i] equals ATTRS_O1[i + 1] for i
        // from 0 to 10. At index 11, ATTRS_Y4 has 2130970792, while ATTRS_O1[12] is 2130969279.
        ATTRS_O1 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969279, 2130969578, 2130970053, 2130970055, 2130970792, 2130970794,
                2130970796};
        // ATTRS_P1 and ATTRS_U1 both have 21 entries and agree at indexes 0 to 15. At index 16,
        // ATTRS_P1 has 2130970837 and ATTRS_U1 has 2130970836, and from there ATTRS_U1 runs one
        // value lower.
        ATTRS_P1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969279, 2130969578, 2130970053, 2130970055, 2130970794, 2130970796, 2130970837,
                2130970838, 2130970839, 2130970840, 2130970841};
        ATTRS_Q1 = new int[]{};
        ATTRS_R1 = new int[]{};
        ATTRS_S1 = new int[]{};
        ATTRS_T1 = new int[]{2130969279, 2130969405, 2130969578, 2130969753, 2130970055, 2130970138, 2130970163, 2130970164,
                2130970165, 2130970166, 2130970418, 2130970794};
        ATTRS_U1 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969279, 2130969578, 2130970053, 2130970055, 2130970794, 2130970796, 2130970836,
                2130970837, 2130970838, 2130970839, 2130970840};
        ATTRS_V1 = new int[]{2130969578, 2130970055, 2130970056, 2130970057, 2130970098, 2130970100, 2130970101, 2130970798,
                2130970799, 2130970800, 2130970829, 2130970830, 2130970831};
        ATTRS_W1 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968721, 2130968722, 2130968723, 2130969026, 2130969233, 2130969234, 2130969627, 2130969800,
                2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808,
                2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816,
                2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
                2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832,
                2130969833, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841,
                2130969842, 2130969843, 2130969844, 2130969845, 2130969847, 2130969848, 2130969852, 2130969853,
                2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969862, 2130969876, 2130969979,
                2130969986, 2130969997, 2130970003};
        ATTRS_X1 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969359, 2130969367, 2130969990, 2130970390};
        ATTRS_Y1 = new int[]{16842931, 16842996, 16842997, 16843137};
        ATTRS_Z1 = new int[]{2130969682, 2130969686, 2130970788};
        ATTRS_a2 = new int[]{16843436, 16843437};
        ATTRS_b2 = new int[]{2130968685, 2130968686, 2130968687, 2130968688, 2130968692};
        ATTRS_c2 = new int[]{2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932};
        ATTRS_d2 = new int[]{16843296, 16843916, 2130969419, 2130970410, 2130970411, 2130970412, 2130970413};
        ATTRS_e2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968692, 2130968693, 2130969261,
                2130969433, 2130969661, 2130969663, 2130969664, 2130969665, 2130969668, 2130969669, 2130970279,
                2130970333, 2130970341, 2130970518, 2130970519, 2130970738};
        ATTRS_f2 = new int[]{16842766, 2130969032, 2130970329, 2130970417};
        ATTRS_g2 = new int[]{16843277, 2130968692, 2130969297, 2130969299, 2130969300, 2130969301, 2130970087, 2130970225,
                2130970861, 2130970862, 2130970863};
        ATTRS_h2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969723, 2130969735, 2130969736, 2130969743,
                2130969744, 2130969749};
        ATTRS_i2 = new int[]{16843237, 2130968992, 2130969034, 2130969036, 2130969037, 2130969038, 2130969039, 2130970279,
                2130970333, 2130970341, 2130970488, 2130970518, 2130970519};
        ATTRS_j2 = new int[]{16843015, 2130968775, 2130968777, 2130968779, 2130968780, 2130968785, 2130969025, 2130969041,
                2130969457, 2130969465, 2130970818};
        ATTRS_k2 = new int[]{2130970489, 2130970490};
        ATTRS_l2 = new int[]{2130969360, 2130969365, 2130969366, 2130969368, 2130969784};
        // ATTRS_m2 holds the 13 consecutive values 2130970060 to 2130970072, so its last index,
        // 12, reads 2130970072.
        ATTRS_m2 = new int[]{2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067,
                2130970068, 2130970069, 2130970070, 2130970071, 2130970072};
        ATTRS_n2 = new int[]{2130968785, 2130970818};
        // ATTRS_o2 holds 2130970333 and 2130970341. The same two values appear side by side inside
        // ATTRS_D, ATTRS_E, ATTRS_V and ATTRS_L2 at other positions, so index 0 or 1 here does not
        // carry over to those arrays.
        ATTRS_o2 = new int[]{2130970333, 2130970341};
        ATTRS_p2 = new int[]{2130970681, 2130970682, 2130970683, 2130970684, 2130970783, 2130970784, 2130970785};
        // ATTRS_q2 and ATTRS_r2 differ only at index 0 (16843958 against 16842804); indexes 1 and
        // 2 read the same values from both.
        ATTRS_q2 = new int[]{16843958, 16844159, 2130969887};
        ATTRS_r2 = new int[]{16842804, 16844159, 2130969887};
        ATTRS_s2 = new int[]{2130968692, 2130969095, 2130969754};
        ATTRS_t2 = new int[]{2130969907, 2130969909, 2130970080, 2130970528, 2130970722};
        ATTRS_u2 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        ATTRS_v2 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619, 2130968649, 2130969237,
                2130969668, 2130969669, 2130970096, 2130970381, 2130970746};
        ATTRS_w2 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970208, 2130970521};
        ATTRS_x2 = new int[]{2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011};
        ATTRS_y2 = new int[]{2130968652, 2130968656, 2130969405, 2130970052, 2130970054, 2130970138, 2130970218, 2130970219,
                2130970220, 2130970794};
        ATTRS_z2 = new int[]{2130970042, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047, 2130970048, 2130970049};
        ATTRS_A2 = new int[]{2130970099, 2130970102};
        ATTRS_B2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
                2130968739, 2130968740, 2130970294, 2130970648, 2130970649, 2130970650, 2130970651, 2130970652,
                2130970666, 2130970667, 2130970668, 2130970669, 2130970672, 2130970673, 2130970674, 2130970675};
        ATTRS_C2 = new int[]{16842964, 2130968659, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834,
                2130968835, 2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850,
                2130968874, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904,
                2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949,
                2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969276, 2130969788, 2130970013,
                2130970053, 2130970399};
        ATTRS_D2 = new int[]{2130969303, 2130969789};
        ATTRS_E2 = new int[]{2130970607, 2130970608, 2130970609};
        ATTRS_F2 = new int[]{2130970073, 2130970074, 2130970075};
        ATTRS_J2 = new int[]{16843093, 16843097, 16843173, 2130969913, 2130970333};
        ATTRS_K2 = new int[]{2130968621, 2130968692, 2130969433, 2130969721, 2130969722, 2130969727, 2130969728, 2130969732,
                2130969733, 2130969734, 2130969746, 2130969747, 2130969748, 2130969749, 2130969780, 2130969991};
        ATTRS_L2 = new int[]{2130969633, 2130969730, 2130969993, 2130970113, 2130970118, 2130970120, 2130970333, 2130970341};
        ATTRS_M2 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968744, 2130968906, 2130969365, 2130969366,
                2130969417, 2130969433, 2130969633, 2130969722, 2130969724, 2130969726, 2130969727, 2130969728,
                2130969729, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740,
                2130969741, 2130969745, 2130969747, 2130969749, 2130969750, 2130969991, 2130970333, 2130970341,
                2130970522, 2130970523, 2130970524, 2130970525, 2130970747};
        ATTRS_N2 = new int[]{2130969092, 2130970605};
        ATTRS_O2 = new int[]{2130968667, 2130969401, 2130969402, 2130969403, 2130969886, 2130969975, 2130969985, 2130970058,
                2130970085, 2130970104, 2130970286, 2130970465, 2130970466, 2130970467, 2130970468, 2130970469,
                2130970752, 2130970753, 2130970754};
        ATTRS_P2 = new int[]{2130970121, 2130970122, 2130970123, 2130970124, 2130970320, 2130970321, 2130970322, 2130970323,
                2130970324, 2130970325, 2130970326, 2130970328, 2130970332, 2130970803, 2130970804, 2130970805,
                2130970806, 2130970807, 2130970808, 2130970809, 2130970811, 2130970832};
        ATTRS_m3 = new int[]{2130970366};
        ATTRS_n3 = new int[]{16843126, 16843465, 2130970109};
        ATTRS_o3 = new int[]{2130970485};
        ATTRS_p3 = new int[]{2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924,
                2130969925, 2130969926};
        ATTRS_q3 = new int[]{16842972, 16843551, 2130969834, 2130970053, 2130970833};
        ATTRS_r3 = new int[]{2130969955};
        ATTRS_s3 = new int[]{2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235, 2130970236};
        ATTRS_t3 = new int[]{2130970000, 2130970822};
        ATTRS_u3 = new int[]{2130970112, 2130970119};
        ATTRS_v3 = new int[]{16842948, 16842964, 16842987, 16842993, 16843049, 16843050, 2130968792, 2130968802, 2130968803,
                2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836,
                2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874, 2130968904,
                2130968905, 2130968918, 2130968919, 2130968948, 2130968949, 2130968975, 2130968976, 2130969502,
                2130969503, 2130969504, 2130969505, 2130969506, 2130969790, 2130970272, 2130970455, 2130970471};
        ATTRS_w3 = new int[]{16843173, 16843176, 2130970237, 2130970238, 2130970239, 2130970240, 2130970241, 2130970242,
                2130970243, 2130970245, 2130970246, 2130970247, 2130970248, 2130970249, 2130970250, 2130970251,
                2130970252, 2130970253, 2130970254, 2130970256, 2130970257, 2130970258};
        // ATTRS_x3 holds exactly the two values, 2130970244 and 2130970255, that ATTRS_w3 leaves
        // out of its otherwise unbroken run from 2130970237 to 2130970258.
        ATTRS_x3 = new int[]{2130970244, 2130970255};
        ATTRS_y3 = new int[]{2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285};
        ATTRS_z3 = new int[]{2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970372};
        ATTRS_G3 = new int[]{2130969261, 2130970289};
        ATTRS_H3 = new int[]{2130969695};
        ATTRS_I3 = new int[]{2130968731};
        ATTRS_J3 = new int[]{16842804, 16843087, 16843088, 2130968692, 2130969306, 2130969309, 2130969433, 2130969575,
                2130969644, 2130970080, 2130970518, 2130970519, 2130970719};
        ATTRS_K3 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968654, 2130968655,
                2130968672, 2130968682, 2130968692, 2130969097, 2130969227, 2130969308, 2130969614, 2130969633,
                2130969644, 2130969670, 2130969787, 2130970221, 2130970222, 2130970304, 2130970305, 2130970306,
                2130970526, 2130970553, 2130970817, 2130970834};
        // ATTRS_L3 and ATTRS_R3 share no value from 2130970420 to 2130970450. ATTRS_L3 takes
        // 2130970421 to 2130970423, 2130970425, 2130970426, 2130970431, 2130970434 to 2130970436,
        // 2130970438 and 2130970439, and ATTRS_R3 takes the rest of that range.
        ATTRS_L3 = new int[]{2130970421, 2130970422, 2130970423, 2130970425, 2130970426, 2130970431, 2130970434, 2130970435,
                2130970436, 2130970438, 2130970439};
        // ATTRS_M3 runs from 2130969256 to 2130969266 but skips 2130969261, so index 5 holds
        // 2130969262 rather than first value plus index. 2130969261 appears in ATTRS_G3 and
        // ATTRS_e2.
        ATTRS_M3 = new int[]{2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264,
                2130969265, 2130969266};
        ATTRS_N3 = new int[]{2130970352};
        ATTRS_P3 = new int[]{2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130970333,
                2130970341, 2130970518, 2130970519};
        ATTRS_Q3 = new int[]{16843039, 16843040, 16843840, 2130968692, 2130968726, 2130969255, 2130970333, 2130970341};
        // ATTRS_R3 has 51 entries, valid indexes 0 to 50. Its last value, 2130970788, is also the
        // last value of ATTRS_Z1.
        ATTRS_R3 = new int[]{16842766, 16842788, 16842927, 16843078, 16843486, 16843487, 2130969628, 2130969629, 2130969778,
                2130969779, 2130970002, 2130970420, 2130970424, 2130970427, 2130970428, 2130970429, 2130970430,
                2130970432, 2130970433, 2130970437, 2130970440, 2130970441, 2130970442, 2130970443, 2130970444,
                2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970678, 2130970679,
                2130970680, 2130970685, 2130970686, 2130970687, 2130970691, 2130970692, 2130970698, 2130970699,
                2130970700, 2130970704, 2130970705, 2130970706, 2130970779, 2130970780, 2130970781, 2130970786,
                2130970787, 2130970788};
        ATTRS_S3 = new int[]{2130968680, 2130969691, 2130970125, 2130970126, 2130970127};
        ATTRS_Y3 = new int[]{2130969206, 2130969207, 2130969208, 2130969209, 2130969424, 2130970520};
        ATTRS_Z3 = new int[]{2130970452, 2130970453, 2130970454};
        ATTRS_a4 = new int[]{16843039, 2130968618, 2130968657, 2130968689, 2130968692, 2130968693, 2130969433, 2130969976,
                2130970333, 2130970341};
        ATTRS_b4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130970189};
        ATTRS_c4 = new int[]{2130970373};
        ATTRS_d4 = new int[]{16842960, 2130969235};
        ATTRS_e4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        ATTRS_f4 = new int[]{16843161};
        ATTRS_g4 = new int[]{2130969310};
        ATTRS_h4 = new int[]{2130968669, 2130969404, 2130969697, 2130969699, 2130969700, 2130969716, 2130969877, 2130969878,
                2130970273, 2130970274, 2130970566};
        ATTRS_i4 = new int[]{2130970567};
        ATTRS_j4 = new int[]{16842927, 16843014, 2130970558, 2130970559, 2130970560, 2130970561, 2130970562, 2130970563,
                2130970564, 2130970565};
        // ATTRS_k4 holds the 21 consecutive values 2130969756 to 2130969776, so ATTRS_k4[i] is
        // 2130969756 plus i and index 20 is its last.
        ATTRS_k4 = new int[]{2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763,
                2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771,
                2130969772, 2130969773, 2130969774, 2130969775, 2130969776};
        ATTRS_G4 = new int[]{16843044, 16843045, 16843074, 2130970401, 2130970464, 2130970568, 2130970569, 2130970573,
                2130970688, 2130970689, 2130970690, 2130970778, 2130970790, 2130970791};
        ATTRS_H4 = new int[]{2130970818};
        ATTRS_I4 = new int[]{16842754, 16842994, 16843087};
        ATTRS_J4 = new int[]{2130968856, 2130968875, 2130970576, 2130970577, 2130970578, 2130970579, 2130970580, 2130970581,
                2130970582, 2130970583, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589,
                2130970590, 2130970591, 2130970592, 2130970593, 2130970594, 2130970595, 2130970596, 2130970597,
                2130970599, 2130970600, 2130970602, 2130970603, 2130970604};
        ATTRS_K4 = new int[]{16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130968858, 2130968859,
                2130969561, 2130969572, 2130970610, 2130970665, 2130970802};
        ATTRS_L4 = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692,
                2130968739, 2130968740, 2130970656, 2130970666, 2130970667};
        ATTRS_M4 = new int[]{2130970660};
        ATTRS_N4 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968753, 2130968754,
                2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762,
                2130968763, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969277,
                2130969278, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
                2130969449, 2130969458, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969466,
                2130969467, 2130969476, 2130969637, 2130969638, 2130969639, 2130969640, 2130969647, 2130969648,
                2130969649, 2130969650, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970171,
                2130970172, 2130970173, 2130970205, 2130970206, 2130970207, 2130970333, 2130970341, 2130970474,
                2130970475, 2130970476, 2130970477, 2130970478, 2130970479, 2130970480, 2130970549, 2130970550,
                2130970551};
        ATTRS_O4 = new int[]{16842804, 16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16842927,
                16842964, 16843039, 16843040, 16843071, 16843072, 16843089, 16843090, 16843091, 16843092, 16843093,
                16843094, 16843095, 16843096, 16843097, 16843098, 16843099, 16843101, 16843103, 16843104, 16843105,
                16843106, 16843107, 16843108, 16843117, 16843118, 16843119, 16843120, 16843121, 16843287, 16843288,
                16843660, 16843666, 16843667, 16843692, 16843869, 16843958, 16843959, 2130968792, 2130968796,
                2130968797, 2130968798, 2130968799, 2130968802, 2130968803, 2130968829, 2130968830, 2130968831,
                2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968847,
                2130968848, 2130968849, 2130968850, 2130968858, 2130968859, 2130968866, 2130968874, 2130968904,
                2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949,
                2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983,
                2130970802};
        ATTRS_P4 = new int[]{16842804};
        ATTRS_Q4 = new int[]{2130970821};
        ATTRS_R4 = new int[]{16842804, 2130969451, 2130969452};
        // ATTRS_S4 holds 2130968576 and 2130968579, and ATTRS_h5 holds 2130968577 and 2130968578
        // at its indexes 1 and 2, so those four consecutive values are split between the two
        // arrays.
        ATTRS_S4 = new int[]{2130968576, 2130968579};
        // ATTRS_T4 (16 entries) and ATTRS_U4 (6 entries) together hold each value from 2130970756
        // to 2130970777 exactly once. For example, 2130970757 is in ATTRS_U4 and 2130970758 is in
        // ATTRS_T4.
        ATTRS_T4 = new int[]{2130970756, 2130970758, 2130970759, 2130970760, 2130970762, 2130970763, 2130970765, 2130970766,
                2130970767, 2130970769, 2130970770, 2130970771, 2130970772, 2130970773, 2130970774, 2130970777};
        ATTRS_U4 = new int[]{2130970757, 2130970761, 2130970764, 2130970768, 2130970775, 2130970776};
        ATTRS_V4 = new int[]{2130970720};
        ATTRS_W4 = new int[]{16842927, 16842964, 16843072, 16843087, 2130968776, 2130968829, 2130968830, 2130968831,
                2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968847,
                2130968848, 2130968849, 2130968850, 2130968874, 2130968904, 2130968905, 2130968906, 2130968915,
                2130968916, 2130968918, 2130968948, 2130968949, 2130969105, 2130969106, 2130969238, 2130969239,
                2130969240, 2130969241, 2130969242, 2130969243, 2130969906, 2130969908, 2130969977, 2130969991,
                2130970078, 2130970079, 2130970189, 2130970527, 2130970529, 2130970530, 2130970721, 2130970725,
                2130970726, 2130970727, 2130970728, 2130970729, 2130970730, 2130970732, 2130970733};
        ATTRS_X4 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968692, 2130970395};
        ATTRS_Y4 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970792};
        ATTRS_Z4 = new int[]{16842960, 2130968678, 2130969231, 2130969232, 2130969424, 2130969789, 2130970050, 2130970138,
                2130970472, 2130970793, 2130970795};
        ATTRS_a5 = new int[]{2130970374, 2130970375, 2130970376};
        // ATTRS_b5 has 70 entries, all in the smaller band from 16842851 up to 16843700, with no
        // value near 2.13 billion.
        ATTRS_b5 = new int[]{16842851, 16842852, 16842853, 16842854, 16842855, 16842856, 16842857, 16842879, 16842948,
                16842960, 16842961, 16842962, 16842963, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
                16842970, 16842971, 16842972, 16842973, 16842974, 16842975, 16842976, 16842977, 16842978, 16842979,
                16842980, 16842981, 16842982, 16842983, 16842984, 16842985, 16843003, 16843004, 16843051, 16843071,
                16843072, 16843285, 16843286, 16843342, 16843358, 16843375, 16843379, 16843432, 16843433, 16843434,
                16843457, 16843460, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843572, 16843580, 16843604, 16843685, 16843696, 16843697, 16843698, 16843699,
                16843700};
        ATTRS_c5 = new int[]{2130969235, 2130970267, 2130970268, 2130970269, 2130970270};
        ATTRS_d5 = new int[]{16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
                16842970, 16842972, 16842976, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685,
                16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130968792, 2130968802,
                2130968803, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968904, 2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948,
                2130968949, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
                2130968983, 2130970114, 2130970117, 2130970676};
        ATTRS_e5 = new int[]{16842964, 2130968692, 2130968693};
        ATTRS_f5 = new int[]{16842948};
        ATTRS_g5 = new int[]{16842960, 16842994, 16842995};
        // ATTRS_h5 has 15 entries, valid indexes 0 to 14. It begins with 16842960, followed by the
        // two values that fill the gap in ATTRS_S4.
        ATTRS_h5 = new int[]{16842960, 2130968577, 2130968578, 2130969091, 2130969424, 2130969671, 2130969672, 2130970050,
                2130970055, 2130970103, 2130970138, 2130970331, 2130970793, 2130970812, 2130970828};
        // ATTRS_i5 has 39 entries, so an index from the forty-position run is in range here only
        // up to 38 (INDEX_d1); INDEX_e1 = 39 would throw.
        ATTRS_i5 = new int[]{2130968643, 2130969211, 2130969296, 2130969298, 2130969468, 2130969469, 2130969470, 2130969471,
                2130969472, 2130969510, 2130969579, 2130969580, 2130969630, 2130969631, 2130969632, 2130969634,
                2130969635, 2130969653, 2130969657, 2130969658, 2130969659, 2130969980, 2130969999, 2130970091,
                2130970092, 2130970093, 2130970110, 2130970136, 2130970137, 2130970303, 2130970385, 2130970386,
                2130970391, 2130970398, 2130970670, 2130970736, 2130970737, 2130970823, 2130970860};
        // ATTRS_j5 has 13 entries. Among them are 2130969397 and 2130969400, which ATTRS_k1 does
        // not hold, so the two arrays overlap only in part.
        ATTRS_j5 = new int[]{2130969372, 2130969377, 2130969384, 2130969388, 2130969389, 2130969390, 2130969393, 2130969395,
                2130969396, 2130969397, 2130969398, 2130969399, 2130969400};
        ATTRS_k5 = new int[]{2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635};
        ATTRS_l5 = new int[]{2130969230};
        ATTRS_m5 = new int[]{2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969450, 2130969905,
                2130969911, 2130969912, 2130969974, 2130970059, 2130970175, 2130970176, 2130970177, 2130970178,
                2130970179, 2130970180, 2130970181, 2130970483, 2130970820};
        ATTRS_n5 = new int[]{2130970264, 2130970265, 2130970266};
        // ATTRS_o5 holds the 20 consecutive values 2130970498 to 2130970517, so ATTRS_o5[i] is
        // 2130970498 plus i and index 19 is its last.
        ATTRS_o5 = new int[]{2130970498, 2130970499, 2130970500, 2130970501, 2130970502, 2130970503, 2130970504, 2130970505,
                2130970506, 2130970507, 2130970508, 2130970509, 2130970510, 2130970511, 2130970512, 2130970513,
                2130970514, 2130970515, 2130970516, 2130970517};
    }
}
