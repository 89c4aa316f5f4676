/*
 * Holds a fixed table of integers that the class fills once and never changes itself. It has two
 * kinds of public static final members side by side. The first kind are single int values, each
 * between 0 and 73. The second kind are int arrays whose entries fall into two bands: a lower band
 * from 16842752 to 16844359 and an upper band from 2130968584 to 2130970863. One static block
 * assigns every field, and Java runs it once, the first time any field is read. The class declares
 * no methods, so nothing here combines the values or depends on the order of calls.
 */
package app.resource;

/**
 * The class is abstract and declares no abstract methods or instance members, so it cannot be
 * instantiated with new and every member is reached statically through the class name. No field
 * has an initializer at its declaration, so none is a compile-time constant. Other classes
 * therefore read each value at run time rather than copying it in when they compile. That read
 * triggers class initialization, and none of these fields can serve as a switch case label.
 */
public abstract class AttributeIds {
    /**
     * The single-int fields are blank finals, so Java requires the static block to assign each one
     * exactly once. Adding a field here without an assignment below, or assigning one twice, fails
     * to compile. Values repeat freely: ATTR_C5, ATTR_C6, ATTR_D7 and ATTR_E1 are all 0. Equal
     * values therefore do not make two fields interchangeable, and a field's value cannot be
     * inferred from its place in this list.
     */
    public static final int ATTR_A0;
    public static final int ATTR_A1;
    public static final int ATTR_A3;
    public static final int ATTR_A4;
    public static final int ATTR_A5;
    public static final int ATTR_A6;
    public static final int ATTR_A8;
    public static final int ATTR_B0;
    public static final int ATTR_B1;
    public static final int ATTR_B3;
    public static final int ATTR_B4;
    public static final int ATTR_B8;
    public static final int ATTR_C0;
    public static final int ATTR_C1;
    public static final int ATTR_C3;
    public static final int ATTR_C4;
    public static final int ATTR_C5;
    public static final int ATTR_C6;
    public static final int ATTR_C8;
    public static final int ATTR_D0;
    public static final int ATTR_D4;
    public static final int ATTR_D5;
    public static final int ATTR_D6;
    public static final int ATTR_D7;
    public static final int ATTR_D8;
    public static final int ATTR_E0;
    public static final int ATTR_E1;
    public static final int ATTR_E4;
    public static final int ATTR_E5;
    public static final int ATTR_E6;
    public static final int ATTR_E7;
    public static final int ATTR_E8;
    public static final int ATTR_F0;
    public static final int ATTR_F1;
    public static final int ATTR_F4;
    public static final int ATTR_F6;
    public static final int ATTR_F7;
    public static final int ATTR_F8;
    public static final int ATTR_G0;
    public static final int ATTR_G1;
    public static final int ATTR_G4;
    public static final int ATTR_G6;
    public static final int ATTR_G7;
    public static final int ATTR_G8;
    /**
     * Names without a trailing digit restart their values more than once. ATTR_H through ATTR_P
     * count 1 to 9, ATTR_R through ATTR_Z count 0 to 8, ATTR_l, ATTR_m and ATTR_n are 0, 1 and 2,
     * and ATTR_o through ATTR_t jump to 38 through 43.
     */
    public static final int ATTR_H;
    public static final int ATTR_H1;
    public static final int ATTR_H5;
    public static final int ATTR_H6;
    public static final int ATTR_H7;
    public static final int ATTR_H8;
    public static final int ATTR_I;
    public static final int ATTR_I1;
    public static final int ATTR_I4;
    public static final int ATTR_I5;
    public static final int ATTR_I6;
    public static final int ATTR_I7;
    public static final int ATTR_I8;
    public static final int ATTR_J;
    public static final int ATTR_J1;
    public static final int ATTR_J4;
    public static final int ATTR_J5;
    public static final int ATTR_J6;
    public static final int ATTR_J7;
    public static final int ATTR_J8;
    public static final int ATTR_K;
    public static final int ATTR_K0;
    public static final int ATTR_K1;
    public static final int ATTR_K2;
    public static final int ATTR_K4;
    public static final int ATTR_K5;
    public static final int ATTR_K6;
    public static final int ATTR_K7;
    public static final int ATTR_K8;
    public static final int ATTR_L;
    public static final int ATTR_L2;
    public static final int ATTR_L4;
    public static final int ATTR_L5;
    public static final int ATTR_L6;
    public static final int ATTR_L7;
    public static final int ATTR_L8;
    public static final int ATTR_M;
    public static final int ATTR_M0;
    public static final int ATTR_M1;
    public static final int ATTR_M2;
    public static final int ATTR_M4;
    public static final int ATTR_M6;
    public static final int ATTR_M7;
    public static final int ATTR_M8;
    public static final int ATTR_N;
    public static final int ATTR_N1;
    public static final int ATTR_N2;
    public static final int ATTR_N4;
    public static final int ATTR_N6;
    public static final int ATTR_N7;
    public static final int ATTR_N8;
    public static final int ATTR_O;
    public static final int ATTR_O1;
    public static final int ATTR_O2;
    public static final int ATTR_O4;
    public static final int ATTR_O7;
    public static final int ATTR_O8;
    public static final int ATTR_P;
    public static final int ATTR_P0;
    public static final int ATTR_P2;
    public static final int ATTR_P4;
    public static final int ATTR_P6;
    public static final int ATTR_P7;
    public static final int ATTR_P8;
    public static final int ATTR_Q0;
    public static final int ATTR_Q1;
    public static final int ATTR_Q3;
    public static final int ATTR_Q4;
    public static final int ATTR_Q6;
    public static final int ATTR_Q8;
    public static final int ATTR_R;
    public static final int ATTR_R0;
    public static final int ATTR_R1;
    public static final int ATTR_R2;
    public static final int ATTR_R3;
    public static final int ATTR_R4;
    public static final int ATTR_R6;
    public static final int ATTR_R7;
    public static final int ATTR_R8;
    public static final int ATTR_S;
    public static final int ATTR_S0;
    public static final int ATTR_S2;
    public static final int ATTR_S3;
    public static final int ATTR_S6;
    public static final int ATTR_S8;
    public static final int ATTR_T;
    public static final int ATTR_T0;
    public static final int ATTR_T1;
    public static final int ATTR_T3;
    public static final int ATTR_T4;
    public static final int ATTR_T6;
    public static final int ATTR_T7;
    public static final int ATTR_T8;
    public static final int ATTR_U;
    public static final int ATTR_U0;
    public static final int ATTR_U1;
    public static final int ATTR_U2;
    public static final int ATTR_U3;
    public static final int ATTR_U4;
    public static final int ATTR_U6;
    public static final int ATTR_U7;
    public static final int ATTR_U8;
    public static final int ATTR_V;
    public static final int ATTR_V0;
    public static final int ATTR_V1;
    public static final int ATTR_V2;
    public static final int ATTR_V3;
    public static final int ATTR_V4;
    public static final int ATTR_V6;
    public static final int ATTR_V7;
    public static final int ATTR_V8;
    public static final int ATTR_W;
    public static final int ATTR_W0;
    public static final int ATTR_W2;
    public static final int ATTR_W3;
    public static final int ATTR_W4;
    public static final int ATTR_W6;
    public static final int ATTR_W7;
    public static final int ATTR_W8;
    public static final int ATTR_X;
    public static final int ATTR_X0;
    public static final int ATTR_X1;
    public static final int ATTR_X2;
    public static final int ATTR_X4;
    public static final int ATTR_X6;
    public static final int ATTR_X7;
    public static final int ATTR_X8;
    public static final int ATTR_Y;
    public static final int ATTR_Y0;
    public static final int ATTR_Y1;
    public static final int ATTR_Y2;
    public static final int ATTR_Y3;
    public static final int ATTR_Y4;
    public static final int ATTR_Y6;
    public static final int ATTR_Y7;
    public static final int ATTR_Y8;
    public static final int ATTR_Z;
    public static final int ATTR_Z0;
    public static final int ATTR_Z1;
    public static final int ATTR_Z2;
    public static final int ATTR_Z3;
    public static final int ATTR_Z4;
    public static final int ATTR_Z7;
    public static final int ATTR_Z8;
    /**
     * Fields ending in 0 mostly climb in one run. ATTR_k0 through ATTR_z0 hold 0 to 15 and ATTR_A0
     * through ATTR_F0 carry on with 16 to 21, then ATTR_G0 skips to 23. ATTR_a0 is 9, the same as
     * ATTR_t0, so two fields with the same suffix can still share a value.
     */
    public static final int ATTR_a0;
    public static final int ATTR_a1;
    public static final int ATTR_a2;
    public static final int ATTR_a3;
    public static final int ATTR_a4;
    public static final int ATTR_a5;
    /**
     * Fields ending in 8 form one unbroken run. ATTR_a8 through ATTR_z8 hold 7 to 32, and ATTR_A8
     * through ATTR_Z8 continue with 33 to 58. Nothing in the class enforces that run, so an edit
     * to one value does not shift the others.
     */
    public static final int ATTR_a8;
    /**
     * Fields ending in 9 do not form such a run. ATTR_a9, ATTR_b9 and ATTR_c9 are 59, 60 and 61,
     * then ATTR_d9 jumps to 64, skipping 62 and 63. ATTR_m9 reaches 73, the largest scalar in the
     * class, and ATTR_o9, ATTR_p9 and ATTR_q9 restart at 0, 1 and 2.
     */
    public static final int ATTR_a9;
    public static final int ATTR_b0;
    public static final int ATTR_b1;
    public static final int ATTR_b2;
    public static final int ATTR_b3;
    public static final int ATTR_b4;
    public static final int ATTR_b5;
    public static final int ATTR_b7;
    public static final int ATTR_b8;
    public static final int ATTR_b9;
    public static final int ATTR_c0;
    public static final int ATTR_c1;
    public static final int ATTR_c2;
    public static final int ATTR_c3;
    public static final int ATTR_c4;
    public static final int ATTR_c5;
    public static final int ATTR_c7;
    public static final int ATTR_c8;
    public static final int ATTR_c9;
    public static final int ATTR_d0;
    public static final int ATTR_d1;
    public static final int ATTR_d2;
    public static final int ATTR_d3;
    public static final int ATTR_d4;
    public static final int ATTR_d7;
    public static final int ATTR_d8;
    public static final int ATTR_d9;
    public static final int ATTR_e0;
    public static final int ATTR_e1;
    public static final int ATTR_e2;
    public static final int ATTR_e3;
    public static final int ATTR_e4;
    public static final int ATTR_e5;
    public static final int ATTR_e7;
    public static final int ATTR_e8;
    public static final int ATTR_e9;
    public static final int ATTR_f0;
    public static final int ATTR_f1;
    public static final int ATTR_f2;
    public static final int ATTR_f3;
    public static final int ATTR_f4;
    public static final int ATTR_f5;
    public static final int ATTR_f6;
    public static final int ATTR_f7;
    public static final int ATTR_f8;
    public static final int ATTR_f9;
    public static final int ATTR_g0;
    public static final int ATTR_g1;
    public static final int ATTR_g2;
    public static final int ATTR_g3;
    public static final int ATTR_g4;
    public static final int ATTR_g5;
    public static final int ATTR_g8;
    public static final int ATTR_g9;
    public static final int ATTR_h0;
    public static final int ATTR_h1;
    public static final int ATTR_h2;
    public static final int ATTR_h3;
    public static final int ATTR_h4;
    public static final int ATTR_h5;
    public static final int ATTR_h8;
    public static final int ATTR_h9;
    public static final int ATTR_i1;
    public static final int ATTR_i2;
    public static final int ATTR_i3;
    public static final int ATTR_i4;
    public static final int ATTR_i5;
    public static final int ATTR_i8;
    public static final int ATTR_i9;
    public static final int ATTR_j1;
    public static final int ATTR_j2;
    public static final int ATTR_j4;
    public static final int ATTR_j5;
    public static final int ATTR_j6;
    public static final int ATTR_j7;
    public static final int ATTR_j8;
    public static final int ATTR_j9;
    public static final int ATTR_k0;
    public static final int ATTR_k1;
    public static final int ATTR_k2;
    public static final int ATTR_k3;
    public static final int ATTR_k4;
    public static final int ATTR_k5;
    public static final int ATTR_k7;
    public static final int ATTR_k8;
    public static final int ATTR_k9;
    public static final int ATTR_l;
    public static final int ATTR_l0;
    public static final int ATTR_l1;
    public static final int ATTR_l2;
    public static final int ATTR_l4;
    public static final int ATTR_l5;
    public static final int ATTR_l7;
    public static final int ATTR_l8;
    public static final int ATTR_l9;
    public static final int ATTR_m;
    public static final int ATTR_m0;
    public static final int ATTR_m1;
    public static final int ATTR_m2;
    public static final int ATTR_m3;
    public static final int ATTR_m4;
    public static final int ATTR_m5;
    public static final int ATTR_m6;
    public static final int ATTR_m7;
    public static final int ATTR_m8;
    public static final int ATTR_m9;
    public static final int ATTR_n;
    public static final int ATTR_n0;
    public static final int ATTR_n1;
    public static final int ATTR_n2;
    public static final int ATTR_n3;
    public static final int ATTR_n4;
    public static final int ATTR_n5;
    public static final int ATTR_n7;
    public static final int ATTR_n8;
    public static final int ATTR_o;
    public static final int ATTR_o0;
    public static final int ATTR_o1;
    public static final int ATTR_o2;
    public static final int ATTR_o4;
    public static final int ATTR_o6;
    public static final int ATTR_o7;
    public static final int ATTR_o8;
    public static final int ATTR_o9;
    public static final int ATTR_p;
    public static final int ATTR_p0;
    public static final int ATTR_p1;
    public static final int ATTR_p2;
    public static final int ATTR_p4;
    public static final int ATTR_p6;
    public static final int ATTR_p7;
    public static final int ATTR_p8;
    public static final int ATTR_p9;
    public static final int ATTR_q;
    public static final int ATTR_q0;
    public static final int ATTR_q1;
    public static final int ATTR_q2;
    public static final int ATTR_q4;
    public static final int ATTR_q6;
    public static final int ATTR_q7;
    public static final int ATTR_q8;
    public static final int ATTR_q9;
    public static final int ATTR_r;
    public static final int ATTR_r0;
    public static final int ATTR_r1;
    public static final int ATTR_r2;
    public static final int ATTR_r3;
    public static final int ATTR_r4;
    public static final int ATTR_r5;
    public static final int ATTR_r6;
    public static final int ATTR_r7;
    public static final int ATTR_r8;
    public static final int ATTR_s;
    public static final int ATTR_s0;
    public static final int ATTR_s1;
    public static final int ATTR_s2;
    public static final int ATTR_s3;
    public static final int ATTR_s5;
    public static final int ATTR_s6;
    public static final int ATTR_s7;
    public static final int ATTR_s8;
    public static final int ATTR_t;
    public static final int ATTR_t0;
    public static final int ATTR_t1;
    public static final int ATTR_t2;
    public static final int ATTR_t3;
    public static final int ATTR_t4;
    public static final int ATTR_t6;
    public static final int ATTR_t8;
    public static final int ATTR_u0;
    public static final int ATTR_u1;
    public static final int ATTR_u2;
    public static final int ATTR_u4;
    public static final int ATTR_u5;
    public static final int ATTR_u6;
    public static final int ATTR_u8;
    public static final int ATTR_v0;
    public static final int ATTR_v1;
    public static final int ATTR_v4;
    public static final int ATTR_v5;
    public static final int ATTR_v6;
    public static final int ATTR_v8;
    public static final int ATTR_w;
    public static final int ATTR_w0;
    public static final int ATTR_w1;
    public static final int ATTR_w2;
    public static final int ATTR_w4;
    public static final int ATTR_w6;
    public static final int ATTR_w8;
    public static final int ATTR_x;
    public static final int ATTR_x0;
    public static final int ATTR_x1;
    public static final int ATTR_x2;
    public static final int ATTR_x6;
    public static final int ATTR_x8;
    public static final int ATTR_y;
    public static final int ATTR_y0;
    public static final int ATTR_y1;
    public static final int ATTR_y4;
    public static final int ATTR_y5;
    public static final int ATTR_y6;
    public static final int ATTR_y8;
    public static final int ATTR_z0;
    public static final int ATTR_z1;
    public static final int ATTR_z4;
    public static final int ATTR_z5;
    public static final int ATTR_z6;
    public static final int ATTR_z8;
    /**
     * Each int[] field is final only as a reference. Java still lets any code that holds the array
     * assign into its elements, and every reader sees such a write because all of them share the
     * single array built in the static block. In every array below, any lower-band entries come
     * before all upper-band entries. Nothing in this class links a scalar field to a particular
     * array.
     */
    public static final int[] ATTRS_a;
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
    public static final int[] ATTRS_Q;
    public static final int[] ATTRS_i0;
    public static final int[] ATTRS_j0;
    public static final int[] ATTRS_H0;
    public static final int[] ATTRS_I0;
    public static final int[] ATTRS_J0;
    public static final int[] ATTRS_L0;
    public static final int[] ATTRS_N0;
    public static final int[] ATTRS_O0;
    public static final int[] ATTRS_D1;
    public static final int[] ATTRS_L1;
    public static final int[] ATTRS_P1;
    public static final int[] ATTRS_S1;
    public static final int[] ATTRS_W1;
    public static final int[] ATTRS_v2;
    public static final int[] ATTRS_y2;
    public static final int[] ATTRS_z2;
    public static final int[] ATTRS_A2;
    public static final int[] ATTRS_B2;
    public static final int[] ATTRS_C2;
    public static final int[] ATTRS_D2;
    public static final int[] ATTRS_E2;
    public static final int[] ATTRS_F2;
    public static final int[] ATTRS_G2;
    public static final int[] ATTRS_H2;
    public static final int[] ATTRS_I2;
    public static final int[] ATTRS_J2;
    public static final int[] ATTRS_Q2;
    public static final int[] ATTRS_T2;
    public static final int[] ATTRS_j3;
    public static final int[] ATTRS_l3;
    public static final int[] ATTRS_o3;
    public static final int[] ATTRS_p3;
    public static final int[] ATTRS_q3;
    public static final int[] ATTRS_u3;
    public static final int[] ATTRS_v3;
    public static final int[] ATTRS_w3;
    public static final int[] ATTRS_x3;
    public static final int[] ATTRS_y3;
    public static final int[] ATTRS_z3;
    public static final int[] ATTRS_D3;
    public static final int[] ATTRS_E3;
    public static final int[] ATTRS_F3;
    public static final int[] ATTRS_G3;
    public static final int[] ATTRS_H3;
    public static final int[] ATTRS_I3;
    public static final int[] ATTRS_J3;
    public static final int[] ATTRS_K3;
    public static final int[] ATTRS_L3;
    public static final int[] ATTRS_M3;
    public static final int[] ATTRS_N3;
    public static final int[] ATTRS_O3;
    public static final int[] ATTRS_P3;
    public static final int[] ATTRS_X3;
    public static final int[] ATTRS_s4;
    public static final int[] ATTRS_x4;
    public static final int[] ATTRS_H4;
    public static final int[] ATTRS_S4;
    public static final int[] ATTRS_d5;
    public static final int[] ATTRS_o5;
    public static final int[] ATTRS_p5;
    public static final int[] ATTRS_q5;
    public static final int[] ATTRS_t5;
    public static final int[] ATTRS_w5;
    public static final int[] ATTRS_x5;
    public static final int[] ATTRS_B5;
    public static final int[] ATTRS_F5;
    public static final int[] ATTRS_G5;
    public static final int[] ATTRS_M5;
    public static final int[] ATTRS_N5;
    public static final int[] ATTRS_O5;
    public static final int[] ATTRS_P5;
    public static final int[] ATTRS_Q5;
    public static final int[] ATTRS_R5;
    public static final int[] ATTRS_S5;
    public static final int[] ATTRS_T5;
    public static final int[] ATTRS_U5;
    public static final int[] ATTRS_V5;
    public static final int[] ATTRS_W5;
    public static final int[] ATTRS_X5;
    public static final int[] ATTRS_Y5;
    public static final int[] ATTRS_Z5;
    public static final int[] ATTRS_a6;
    public static final int[] ATTRS_b6;
    public static final int[] ATTRS_c6;
    public static final int[] ATTRS_d6;
    public static final int[] ATTRS_e6;
    public static final int[] ATTRS_g6;
    public static final int[] ATTRS_h6;
    public static final int[] ATTRS_i6;
    public static final int[] ATTRS_k6;
    public static final int[] ATTRS_l6;
    public static final int[] ATTRS_n6;
    public static final int[] ATTRS_B6;
    public static final int[] ATTRS_O6;
    public static final int[] ATTRS_Z6;
    public static final int[] ATTRS_a7;
    public static final int[] ATTRS_g7;
    public static final int[] ATTRS_h7;
    public static final int[] ATTRS_i7;
    public static final int[] ATTRS_t7;
    public static final int[] ATTRS_u7;
    public static final int[] ATTRS_v7;
    public static final int[] ATTRS_w7;
    public static final int[] ATTRS_x7;
    public static final int[] ATTRS_y7;
    public static final int[] ATTRS_z7;
    public static final int[] ATTRS_A7;
    public static final int[] ATTRS_B7;
    public static final int[] ATTRS_C7;
    public static final int[] ATTRS_Q7;
    public static final int[] ATTRS_S7;
    public static final int[] ATTRS_n9;
    public static final int[] ATTRS_r9;
    public static final int[] ATTRS_s9;
    public static final int[] ATTRS_t9;
    public static final int[] ATTRS_u9;
    public static final int[] ATTRS_v9;
    public static final int[] ATTRS_w9;
    public static final int[] ATTRS_x9;
    public static final int[] ATTRS_y9;
    public static final int[] ATTRS_z9;

    static {
        // ATTRS_a is assigned before the scalars, unlike every other array. No statement in this
        // block reads another field, so the order of statements changes no value. The array holds
        // 29 upper-band entries in ascending order. Five of the six entries of ATTRS_e also appear
        // here, all except 2130969104. Its run 2130969238 to 2130969243 reappears unbroken in
        // ATTRS_r9.
        ATTRS_a = new int[]{2130968683, 2130968690, 2130968691, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242,
                2130969243, 2130969286, 2130969358, 2130969359, 2130969433, 2130969636, 2130969645, 2130969651,
                2130969652, 2130969661, 2130969683, 2130969731, 2130969906, 2130970081, 2130970189, 2130970214,
                2130970215, 2130970527, 2130970531, 2130970721, 2130970735};
        // Each scalar gets a plain literal, not a value derived from another field or from an
        // array length. Changing an array below therefore never changes a scalar, and the reverse
        // holds too.
        ATTR_A0 = 16;
        ATTR_A1 = 43;
        ATTR_A3 = 3;
        ATTR_A4 = 3;
        ATTR_A5 = 2;
        ATTR_A6 = 12;
        ATTR_A8 = 33;
        ATTR_B0 = 17;
        ATTR_B1 = 44;
        ATTR_B3 = 4;
        ATTR_B4 = 4;
        ATTR_B8 = 34;
        ATTR_C0 = 18;
        ATTR_C1 = 45;
        ATTR_C3 = 5;
        ATTR_C4 = 5;
        ATTR_C5 = 0;
        ATTR_C6 = 0;
        ATTR_C8 = 35;
        ATTR_D0 = 19;
        ATTR_D4 = 7;
        ATTR_D5 = 1;
        ATTR_D6 = 3;
        ATTR_D7 = 0;
        ATTR_D8 = 36;
        ATTR_E0 = 20;
        ATTR_E1 = 0;
        ATTR_E4 = 8;
        ATTR_E5 = 2;
        ATTR_E6 = 4;
        ATTR_E7 = 1;
        ATTR_E8 = 37;
        ATTR_F0 = 21;
        ATTR_F1 = 1;
        ATTR_F4 = 9;
        ATTR_F6 = 7;
        ATTR_F7 = 2;
        ATTR_F8 = 38;
        ATTR_G0 = 23;
        ATTR_G1 = 2;
        ATTR_G4 = 10;
        ATTR_G6 = 8;
        ATTR_G7 = 3;
        ATTR_G8 = 39;
        // ATTR_H opens the run that ATTR_I through ATTR_P continue. Its value 1 is also held by
        // ATTR_S, ATTR_m, ATTR_D5 and several other fields.
        ATTR_H = 1;
        ATTR_H1 = 3;
        ATTR_H5 = 0;
        ATTR_H6 = 9;
        ATTR_H7 = 5;
        ATTR_H8 = 40;
        ATTR_I = 2;
        ATTR_I1 = 4;
        ATTR_I4 = 0;
        ATTR_I5 = 1;
        ATTR_I6 = 10;
        ATTR_I7 = 6;
        ATTR_I8 = 41;
        ATTR_J = 3;
        ATTR_J1 = 5;
        ATTR_J4 = 1;
        ATTR_J5 = 2;
        ATTR_J6 = 11;
        ATTR_J7 = 7;
        ATTR_J8 = 42;
        ATTR_K = 4;
        ATTR_K0 = 3;
        ATTR_K1 = 6;
        ATTR_K2 = 0;
        ATTR_K4 = 2;
        ATTR_K5 = 3;
        ATTR_K6 = 16;
        ATTR_K7 = 8;
        ATTR_K8 = 43;
        ATTR_L = 5;
        ATTR_L2 = 2;
        ATTR_L4 = 3;
        ATTR_L5 = 4;
        ATTR_L6 = 17;
        ATTR_L7 = 9;
        ATTR_L8 = 44;
        ATTR_M = 6;
        ATTR_M0 = 0;
        ATTR_M1 = 0;
        ATTR_M2 = 3;
        ATTR_M4 = 4;
        ATTR_M6 = 24;
        ATTR_M7 = 10;
        ATTR_M8 = 45;
        ATTR_N = 7;
        ATTR_N1 = 1;
        ATTR_N2 = 4;
        ATTR_N4 = 5;
        ATTR_N6 = 27;
        ATTR_N7 = 12;
        ATTR_N8 = 46;
        ATTR_O = 8;
        ATTR_O1 = 2;
        ATTR_O2 = 5;
        ATTR_O4 = 6;
        ATTR_O7 = 19;
        ATTR_O8 = 47;
        ATTR_P = 9;
        ATTR_P0 = 0;
        ATTR_P2 = 6;
        ATTR_P4 = 7;
        ATTR_P6 = 0;
        ATTR_P7 = 21;
        ATTR_P8 = 48;
        ATTR_Q0 = 1;
        ATTR_Q1 = 0;
        ATTR_Q3 = 0;
        ATTR_Q4 = 8;
        ATTR_Q6 = 1;
        ATTR_Q8 = 49;
        ATTR_R = 0;
        ATTR_R0 = 3;
        ATTR_R1 = 1;
        ATTR_R2 = 0;
        ATTR_R3 = 1;
        ATTR_R4 = 9;
        ATTR_R6 = 2;
        ATTR_R7 = 0;
        ATTR_R8 = 50;
        ATTR_S = 1;
        ATTR_S0 = 5;
        ATTR_S2 = 1;
        ATTR_S3 = 2;
        ATTR_S6 = 3;
        ATTR_S8 = 51;
        ATTR_T = 2;
        ATTR_T0 = 6;
        ATTR_T1 = 0;
        ATTR_T3 = 3;
        ATTR_T4 = 0;
        ATTR_T6 = 4;
        ATTR_T7 = 0;
        ATTR_T8 = 52;
        ATTR_U = 3;
        ATTR_U0 = 7;
        ATTR_U1 = 1;
        ATTR_U2 = 0;
        ATTR_U3 = 4;
        ATTR_U4 = 1;
        ATTR_U6 = 5;
        ATTR_U7 = 1;
        ATTR_U8 = 53;
        ATTR_V = 4;
        ATTR_V0 = 11;
        ATTR_V1 = 2;
        ATTR_V2 = 1;
        ATTR_V3 = 5;
        ATTR_V4 = 2;
        ATTR_V6 = 6;
        ATTR_V7 = 2;
        ATTR_V8 = 54;
        ATTR_W = 5;
        ATTR_W0 = 12;
        ATTR_W2 = 2;
        ATTR_W3 = 6;
        ATTR_W4 = 3;
        ATTR_W6 = 7;
        ATTR_W7 = 3;
        ATTR_W8 = 55;
        ATTR_X = 6;
        ATTR_X0 = 13;
        ATTR_X1 = 36;
        ATTR_X2 = 3;
        ATTR_X4 = 4;
        ATTR_X6 = 8;
        ATTR_X7 = 4;
        ATTR_X8 = 56;
        ATTR_Y = 7;
        ATTR_Y0 = 14;
        ATTR_Y1 = 37;
        ATTR_Y2 = 5;
        ATTR_Y3 = 0;
        ATTR_Y4 = 5;
        ATTR_Y6 = 9;
        ATTR_Y7 = 5;
        ATTR_Y8 = 57;
        ATTR_Z = 8;
        ATTR_Z0 = 15;
        ATTR_Z1 = 38;
        ATTR_Z2 = 6;
        ATTR_Z3 = 1;
        ATTR_Z4 = 6;
        ATTR_Z7 = 6;
        ATTR_Z8 = 58;
        // From here the lowercase fields are assigned in declaration order. Values from several
        // suffix families land on the same numbers, for example 16 for ATTR_a1, ATTR_h0 and
        // ATTR_A0. Search for a value with care: a match does not identify a unique field.
        ATTR_a0 = 9;
        ATTR_a1 = 16;
        ATTR_a2 = 39;
        ATTR_a3 = 7;
        ATTR_a4 = 2;
        ATTR_a5 = 7;
        ATTR_a8 = 7;
        ATTR_a9 = 59;
        ATTR_b0 = 10;
        ATTR_b1 = 17;
        ATTR_b2 = 40;
        ATTR_b3 = 8;
        ATTR_b4 = 3;
        ATTR_b5 = 11;
        ATTR_b7 = 2;
        ATTR_b8 = 8;
        ATTR_b9 = 60;
        ATTR_c0 = 11;
        ATTR_c1 = 18;
        ATTR_c2 = 41;
        ATTR_c3 = 9;
        ATTR_c4 = 4;
        ATTR_c5 = 12;
        ATTR_c7 = 3;
        ATTR_c8 = 9;
        ATTR_c9 = 61;
        ATTR_d0 = 12;
        ATTR_d1 = 19;
        ATTR_d2 = 42;
        ATTR_d3 = 10;
        ATTR_d4 = 5;
        ATTR_d7 = 4;
        ATTR_d8 = 10;
        ATTR_d9 = 64;
        ATTR_e0 = 13;
        ATTR_e1 = 20;
        ATTR_e2 = 43;
        ATTR_e3 = 11;
        ATTR_e4 = 6;
        ATTR_e5 = 0;
        ATTR_e7 = 5;
        ATTR_e8 = 11;
        ATTR_e9 = 65;
        ATTR_f0 = 14;
        ATTR_f1 = 21;
        ATTR_f2 = 44;
        ATTR_f3 = 12;
        ATTR_f4 = 7;
        ATTR_f5 = 1;
        ATTR_f6 = 0;
        ATTR_f7 = 6;
        ATTR_f8 = 12;
        ATTR_f9 = 66;
        ATTR_g0 = 15;
        ATTR_g1 = 22;
        ATTR_g2 = 45;
        ATTR_g3 = 13;
        ATTR_g4 = 8;
        ATTR_g5 = 2;
        ATTR_g8 = 13;
        ATTR_g9 = 67;
        ATTR_h0 = 16;
        ATTR_h1 = 23;
        ATTR_h2 = 46;
        ATTR_h3 = 16;
        ATTR_h4 = 9;
        ATTR_h5 = 3;
        ATTR_h8 = 14;
        ATTR_h9 = 68;
        ATTR_i1 = 24;
        ATTR_i2 = 47;
        ATTR_i3 = 17;
        ATTR_i4 = 10;
        ATTR_i5 = 4;
        ATTR_i8 = 15;
        ATTR_i9 = 69;
        ATTR_j1 = 25;
        ATTR_j2 = 48;
        ATTR_j4 = 11;
        ATTR_j5 = 6;
        ATTR_j6 = 0;
        ATTR_j7 = 0;
        ATTR_j8 = 16;
        ATTR_j9 = 70;
        ATTR_k0 = 0;
        ATTR_k1 = 26;
        ATTR_k2 = 49;
        ATTR_k3 = 0;
        ATTR_k4 = 12;
        ATTR_k5 = 7;
        ATTR_k7 = 1;
        ATTR_k8 = 17;
        ATTR_k9 = 71;
        ATTR_l = 0;
        ATTR_l0 = 1;
        ATTR_l1 = 27;
        ATTR_l2 = 50;
        ATTR_l4 = 13;
        ATTR_l5 = 8;
        ATTR_l7 = 2;
        ATTR_l8 = 18;
        ATTR_l9 = 72;
        ATTR_m = 1;
        ATTR_m0 = 2;
        ATTR_m1 = 28;
        ATTR_m2 = 51;
        ATTR_m3 = 39;
        ATTR_m4 = 14;
        ATTR_m5 = 9;
        ATTR_m6 = 0;
        ATTR_m7 = 3;
        ATTR_m8 = 19;
        ATTR_m9 = 73;
        ATTR_n = 2;
        ATTR_n0 = 3;
        ATTR_n1 = 29;
        ATTR_n2 = 52;
        ATTR_n3 = 40;
        ATTR_n4 = 15;
        ATTR_n5 = 10;
        ATTR_n7 = 4;
        ATTR_n8 = 20;
        // ATTR_o breaks the 0, 1, 2 start set by ATTR_l, ATTR_m and ATTR_n and jumps to 38. ATTR_p
        // through ATTR_t then continue to 43, and ATTR_w through ATTR_y drop back to 2 through 4.
        ATTR_o = 38;
        ATTR_o0 = 4;
        ATTR_o1 = 30;
        ATTR_o2 = 53;
        ATTR_o4 = 16;
        ATTR_o6 = 0;
        ATTR_o7 = 5;
        ATTR_o8 = 21;
        ATTR_o9 = 0;
        ATTR_p = 39;
        ATTR_p0 = 5;
        ATTR_p1 = 31;
        ATTR_p2 = 54;
        ATTR_p4 = 19;
        ATTR_p6 = 1;
        ATTR_p7 = 6;
        ATTR_p8 = 22;
        ATTR_p9 = 1;
        ATTR_q = 40;
        ATTR_q0 = 6;
        ATTR_q1 = 32;
        ATTR_q2 = 55;
        ATTR_q4 = 20;
        ATTR_q6 = 2;
        ATTR_q7 = 7;
        ATTR_q8 = 23;
        ATTR_q9 = 2;
        ATTR_r = 41;
        ATTR_r0 = 7;
        ATTR_r1 = 33;
        ATTR_r2 = 56;
        ATTR_r3 = 0;
        ATTR_r4 = 21;
        ATTR_r5 = 0;
        ATTR_r6 = 3;
        ATTR_r7 = 8;
        ATTR_r8 = 24;
        ATTR_s = 42;
        ATTR_s0 = 8;
        ATTR_s1 = 34;
        ATTR_s2 = 57;
        ATTR_s3 = 1;
        ATTR_s5 = 1;
        ATTR_s6 = 4;
        ATTR_s7 = 9;
        ATTR_s8 = 25;
        ATTR_t = 43;
        ATTR_t0 = 9;
        ATTR_t1 = 35;
        ATTR_t2 = 58;
        ATTR_t3 = 2;
        ATTR_t4 = 0;
        ATTR_t6 = 5;
        ATTR_t8 = 26;
        ATTR_u0 = 10;
        ATTR_u1 = 36;
        ATTR_u2 = 59;
        ATTR_u4 = 1;
        ATTR_u5 = 0;
        ATTR_u6 = 6;
        ATTR_u8 = 27;
        ATTR_v0 = 11;
        ATTR_v1 = 37;
        ATTR_v4 = 2;
        ATTR_v5 = 1;
        ATTR_v6 = 7;
        ATTR_v8 = 28;
        ATTR_w = 2;
        ATTR_w0 = 12;
        ATTR_w1 = 38;
        ATTR_w2 = 0;
        ATTR_w4 = 3;
        ATTR_w6 = 8;
        ATTR_w8 = 29;
        ATTR_x = 3;
        ATTR_x0 = 13;
        ATTR_x1 = 39;
        ATTR_x2 = 1;
        ATTR_x6 = 9;
        ATTR_x8 = 30;
        ATTR_y = 4;
        ATTR_y0 = 14;
        ATTR_y1 = 40;
        ATTR_y4 = 1;
        ATTR_y5 = 0;
        ATTR_y6 = 10;
        ATTR_y8 = 31;
        ATTR_z0 = 15;
        ATTR_z1 = 41;
        ATTR_z4 = 2;
        ATTR_z5 = 1;
        ATTR_z6 = 11;
        ATTR_z8 = 32;
        // ATTRS_b has one entry, 16842931. The same value is the first entry of ATTRS_F2, ATTRS_K3
        // and ATTRS_Y5, so a search for it matches all four arrays.
        ATTRS_b = new int[]{16842931};
        // ATTRS_c has one entry, 16843071. It also opens ATTRS_J0 and appears inside ATTRS_A2,
        // ATTRS_B2, ATTRS_D2, ATTRS_S7, ATTRS_s9 and ATTRS_w9.
        ATTRS_c = new int[]{16843071};
        // ATTRS_d has length 0, so loops over it do nothing and any index throws
        // ArrayIndexOutOfBoundsException. Java creates a new object for each new int[0], so it is
        // a different object from the equally empty ATTRS_z.
        ATTRS_d = new int[0];
        // All six entries are upper-band and ascending. Every entry except 2130969104 is also in
        // ATTRS_a.
        ATTRS_e = new int[]{2130968683, 2130968690, 2130969104, 2130969636, 2130970531, 2130970735};
        // ATTRS_f has two upper-band entries in ascending order.
        ATTRS_f = new int[]{2130969474, 2130969693};
        // ATTRS_g has one lower-band entry, 16842994, followed by seven upper-band ones. 16842994
        // also opens ATTRS_A7's second slot and appears in ATTRS_z9.
        ATTRS_g = new int[]{16842994, 2130968778, 2130968781, 2130969894, 2130969895, 2130970076, 2130970402, 2130970414};
        // All six entries are lower-band. ATTRS_v7 is built with the same six values in the same
        // order. The two are still separate objects: == between them is false, while Arrays.equals
        // returns true.
        ATTRS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Both entries are lower-band. 16843161 is also the whole of ATTRS_w7 and the first entry
        // of ATTRS_j.
        ATTRS_i = new int[]{16842960, 16843161};
        // ATTRS_j has four lower-band entries, starting with the 16843161 held by ATTRS_i and
        // ATTRS_w7.
        ATTRS_j = new int[]{16843161, 16843849, 16843850, 16843851};
        // ATTRS_k has 44 entries: three lower-band values, then upper-band values. It contains a
        // 35-value run that starts at 2130968829 and ends at 2130968983 with gaps, for example
        // 2130968839 to 2130968846 are absent. The same run, preceded by 16842964, recurs in
        // ATTRS_W1, ATTRS_E2, ATTRS_I2, ATTRS_l3 and ATTRS_S5. A change to one copy does not reach
        // the others.
        ATTRS_k = new int[]{16842964, 16843919, 16844096, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833,
                2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849,
                2130968850, 2130968874, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886,
                2130968904, 2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948,
                2130968949, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969433, 2130969475,
                2130969883, 2130969884, 2130969885, 2130970495};
        // ATTRS_u has four upper-band entries in two adjacent pairs, 2130970486 and 2130970487,
        // then 2130970491 and 2130970492.
        ATTRS_u = new int[]{2130970486, 2130970487, 2130970491, 2130970492};
        // ATTRS_v has five upper-band entries. Its first two, 2130968897 and 2130968898, also
        // appear inside ATTRS_B2.
        ATTRS_v = new int[]{2130968897, 2130968898, 2130969872, 2130969873, 2130969874};
        // ATTRS_z is a second empty array, with the same length-0 behaviour as ATTRS_d.
        ATTRS_z = new int[0];
        // ATTRS_A has one lower-band entry, 16843033, then three upper-band ones.
        ATTRS_A = new int[]{16843033, 2130970470, 2130970717, 2130970718};
        // ATTRS_B opens with 16843074, which also appears in ATTRS_y7, then has three consecutive
        // upper-band values, 2130970701 to 2130970703.
        ATTRS_B = new int[]{16843074, 2130970701, 2130970702, 2130970703};
        // All seven entries are lower-band. 16842804 also heads ATTRS_D, ATTRS_O0, ATTRS_B5,
        // ATTRS_n6, ATTRS_B6, ATTRS_n9 and ATTRS_s9.
        ATTRS_C = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // ATTRS_D has 22 entries, one lower-band entry then 21 upper-band ones. Its last four,
        // 2130969561, 2130969572, 2130970610 and 2130970665, also appear inside ATTRS_C7, and
        // 2130969572 also appears in ATTRS_p3.
        ATTRS_D = new int[]{16842804, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130969406, 2130969407,
                2130969409, 2130969410, 2130969412, 2130969413, 2130969414, 2130969415, 2130969437, 2130969509,
                2130969561, 2130969572, 2130969783, 2130969887, 2130970610, 2130970665};
        // ATTRS_E has 127 ascending entries, two lower-band and the rest upper-band. It has long
        // consecutive stretches with single gaps: 2130968584 to 2130968616 runs unbroken except
        // that 2130968597 is absent. That missing value appears in ATTRS_N5 instead.
        ATTRS_E = new int[]{16842839, 16842926, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589,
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
        // ATTRS_F has 27 upper-band entries. The stretch 2130968694 to 2130968710 lacks only
        // 2130968699, so consecutive values cannot be assumed even inside an apparent run.
        ATTRS_F = new int[]{2130968666, 2130968684, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968700,
                2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708,
                2130968709, 2130968710, 2130969654, 2130969655, 2130969782, 2130969978, 2130969984, 2130970095,
                2130970097, 2130970824, 2130970825};
        // ATTRS_G has ten entries, one lower-band and nine upper-band. 16843065 appears nowhere
        // else in the class.
        ATTRS_G = new int[]{16843065, 2130969641, 2130969684, 2130969690, 2130969998, 2130970380, 2130970384, 2130970779,
                2130970782, 2130970789};
        // ATTRS_Q has 17 upper-band entries, including the unbroken run 2130969493 to 2130969499.
        // 2130968692 and 2130969433 also occur in many other arrays here.
        ATTRS_Q = new int[]{2130968628, 2130968692, 2130969433, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
                2130969498, 2130969499, 2130969646, 2130969992, 2130970080, 2130970113, 2130970115, 2130970116,
                2130970271};
        // ATTRS_i0 has six entries and ends with the pair 2130970333 and 2130970341. That same
        // pair also ends ATTRS_t5, and its two values sit next to each other in ATTRS_j0,
        // ATTRS_O0, ATTRS_T2, ATTRS_X3, ATTRS_S4, ATTRS_X5, ATTRS_Y5, ATTRS_Z6, ATTRS_a7, ATTRS_i7
        // and ATTRS_S7.
        ATTRS_i0 = new int[]{16843072, 2130968906, 2130969228, 2130969725, 2130970333, 2130970341};
        // ATTRS_j0 has 24 entries, starting with three lower-band values. Its later values
        // 2130969914 to 2130969916 and 2130970113, 2130970115, 2130970116 and 2130970120 also make
        // up most of ATTRS_z3.
        ATTRS_j0 = new int[]{16843039, 16843040, 16843840, 2130968692, 2130968726, 2130968727, 2130968728, 2130968729,
                2130968730, 2130968732, 2130968733, 2130968734, 2130968735, 2130969613, 2130969914, 2130969915,
                2130969916, 2130970113, 2130970115, 2130970116, 2130970120, 2130970333, 2130970341, 2130970379};
        // ATTRS_H0 holds a single upper-band value, 2130968647.
        ATTRS_H0 = new int[]{2130968647};
        // ATTRS_I0 holds two upper-band values, 2130970223 and 2130970377.
        ATTRS_I0 = new int[]{2130970223, 2130970377};
        // ATTRS_J0 has 13 entries. Its tail holds 2130969244, 2130969245, 2130969247, 2130969248
        // and 2130969250. ATTRS_Z6 has these and also fills the gaps with 2130969246 and
        // 2130969249.
        ATTRS_J0 = new int[]{16843071, 16843072, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995,
                2130969244, 2130969245, 2130969247, 2130969248, 2130969250};
        // ATTRS_L0 is eleven consecutive integers, 2130969006 through 2130969016, with no gaps.
        ATTRS_L0 = new int[]{2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013,
                2130969014, 2130969015, 2130969016};
        // ATTRS_N0 has one lower-band entry followed by the consecutive values 2130969028 to
        // 2130969030.
        ATTRS_N0 = new int[]{16843016, 2130969028, 2130969029, 2130969030};
        // ATTRS_O0 opens with eight lower-band entries, from 16842804 to 16843237, before its
        // upper-band values. It also contains the 2130970333 and 2130970341 pair.
        ATTRS_O0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843014, 16843039, 16843087, 16843237, 2130968867,
                2130968930, 2130968978, 2130969034, 2130969035, 2130969039, 2130969040, 2130969043, 2130969044,
                2130969045, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053,
                2130969058, 2130969059, 2130969060, 2130969062, 2130969097, 2130969098, 2130969099, 2130969100,
                2130969101, 2130969102, 2130969103, 2130969453, 2130969643, 2130969662, 2130969667, 2130970279,
                2130970333, 2130970341, 2130970396, 2130970655, 2130970671};
        // ATTRS_D1 has seven entries. 2130970329 and 2130970417 also appear in ATTRS_s4, and
        // 2130969033 sits one below ATTRS_S4's 2130969034.
        ATTRS_D1 = new int[]{2130969033, 2130969054, 2130969055, 2130969056, 2130970329, 2130970415, 2130970417};
        // ATTRS_L1 has three upper-band entries, 2130969685, 2130969687 and 2130969689, each two
        // apart.
        ATTRS_L1 = new int[]{2130969685, 2130969687, 2130969689};
        // ATTRS_P1 has two upper-band entries, 2130969093 and 2130969096.
        ATTRS_P1 = new int[]{2130969093, 2130969096};
        // ATTRS_S1 has three entries. 2130969955 is also the whole of ATTRS_e6, and 2130970330
        // sits next to ATTRS_D1's 2130970329.
        ATTRS_S1 = new int[]{2130969094, 2130969955, 2130970330};
        // ATTRS_W1 has 60 entries: 16842964 and the shared 35-value run, then further upper-band
        // values. These include the unbroken run 2130969477 to 2130969484.
        ATTRS_W1 = new int[]{16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904, 2130968905,
                2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949, 2130968979,
                2130968980, 2130968981, 2130968982, 2130968983, 2130969108, 2130969109, 2130969110, 2130969251,
                2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484,
                2130969492, 2130969574, 2130969983, 2130970300, 2130970302, 2130970496, 2130970721, 2130970723,
                2130970724, 2130970731, 2130970734, 2130970739};
        // ATTRS_v2 has two consecutive upper-band values, 2130969795 and 2130969796.
        ATTRS_v2 = new int[]{2130969795, 2130969796};
        // ATTRS_y2 has five entries, three lower-band. 16843173 is also the first entry of
        // ATTRS_x3 and appears in ATTRS_V5.
        ATTRS_y2 = new int[]{16843173, 16843551, 16844359, 2130968648, 2130969777};
        // ATTRS_z2 has four entries. 16843015, 2130968775 and 2130968785 also occur in ATTRS_d5,
        // and ATTRS_q5 also contains 2130968785.
        ATTRS_z2 = new int[]{16843015, 2130968775, 2130968785, 2130968786};
        // ATTRS_A2 is long: many lower-band values followed by upper-band runs. The stretch
        // 2130969540 to 2130969558 lacks 2130969553, and 2130969800 to 2130969845 is unbroken.
        // ATTRS_B2, ATTRS_D2 and ATTRS_I3 repeat these stretches with small differences. An edit
        // made to one array is not mirrored in the others.
        ATTRS_A2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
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
        // ATTRS_B2 shares the long 2130969800 stretch with ATTRS_A2. It has its own lower-band
        // values 16842965 to 16842969 and 16844091 to 16844092, and it ends at 2130969876 without
        // the higher tail that ATTRS_A2 carries.
        ATTRS_B2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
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
        // ATTRS_C2 has two upper-band entries, 2130969236 and 2130970174.
        ATTRS_C2 = new int[]{2130969236, 2130970174};
        // ATTRS_D2 follows ATTRS_A2 closely but differs in detail. It adds 16843189 and 16843190
        // and lacks 2130969818 and 2130969841 from the 2130969800 stretch. Values present in one
        // of the two therefore cannot be assumed present in the other.
        ATTRS_D2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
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
        // ATTRS_E2 has 38 entries: 16842964, the shared 35-value run, then 2130969755 and
        // 2130970494.
        ATTRS_E2 = new int[]{16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904, 2130968905,
                2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949, 2130968979,
                2130968980, 2130968981, 2130968982, 2130968983, 2130969755, 2130970494};
        // ATTRS_F2 has seven entries. It begins with 16842931, the single value of ATTRS_b,
        // followed by six upper-band values.
        ATTRS_F2 = new int[]{16842931, 2130969792, 2130969793, 2130969794, 2130969846, 2130969860, 2130969861};
        // ATTRS_G2 has eleven entries. Its stretch 2130969280 to 2130969289 lacks only 2130969286,
        // which is an entry of ATTRS_a.
        ATTRS_G2 = new int[]{2130968665, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287,
                2130969288, 2130969289, 2130969994};
        // ATTRS_H2 has eight upper-band entries in ascending order.
        ATTRS_H2 = new int[]{2130968662, 2130968663, 2130968711, 2130969116, 2130969411, 2130969582, 2130970456, 2130970677};
        // ATTRS_I2 has 37 entries: 16842964 and the shared 35-value run, then 2130969433.
        ATTRS_I2 = new int[]{16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904, 2130968905,
                2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949, 2130968979,
                2130968980, 2130968981, 2130968982, 2130968983, 2130969433};
        // ATTRS_J2 has seven upper-band entries, including the adjacent pair 2130969485 and
        // 2130969486.
        ATTRS_J2 = new int[]{2130969107, 2130969433, 2130969485, 2130969486, 2130969643, 2130970396, 2130970406};
        // ATTRS_Q2 holds 2130968724 and 2130968725. Its first value is also the single entry of
        // ATTRS_j3.
        ATTRS_Q2 = new int[]{2130968724, 2130968725};
        // ATTRS_T2 has 18 entries, one lower-band (16842766) and the rest upper-band. It ends with
        // 2130970815.
        ATTRS_T2 = new int[]{16842766, 2130968692, 2130968693, 2130968741, 2130968906, 2130969433, 2130969453, 2130969500,
                2130969501, 2130969643, 2130969660, 2130969981, 2130970209, 2130970279, 2130970333, 2130970341,
                2130970396, 2130970815};
        // ATTRS_j3 has one entry, equal to the first entry of ATTRS_Q2.
        ATTRS_j3 = new int[]{2130968724};
        // ATTRS_l3 starts with 16842927 and 16842964, then the shared run with 2130968942 and
        // 2130968943 inserted in order. It ends with 2130969742 and 2130969888.
        ATTRS_l3 = new int[]{16842927, 16842964, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834,
                2130968835, 2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850,
                2130968874, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904,
                2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968942, 2130968943,
                2130968948, 2130968949, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969742,
                2130969888};
        // ATTRS_o3 is eight consecutive integers, 2130969563 through 2130969570.
        ATTRS_o3 = new int[]{2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570};
        // ATTRS_p3 has ten entries, five lower-band (16844082 to 16844144) and five upper-band.
        // 2130969572 also appears in ATTRS_D and ATTRS_C7.
        ATTRS_p3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969560, 2130969571, 2130969572, 2130969573,
                2130970801};
        // ATTRS_q3 has three entries, two lower-band and one upper-band.
        ATTRS_q3 = new int[]{16843017, 16843264, 2130969576};
        // ATTRS_u3 has three lower-band entries. ATTRS_v3 is this array without its middle value
        // 16842960.
        ATTRS_u3 = new int[]{16842755, 16842960, 16842961};
        // ATTRS_v3 equals ATTRS_u3 minus 16842960, so its indexes differ: 16842961 is at index 1
        // here and at index 2 there.
        ATTRS_v3 = new int[]{16842755, 16842961};
        // All twelve entries are lower-band. The last four, 16844048 to 16844051, are consecutive.
        ATTRS_w3 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        // ATTRS_x3 has two lower-band entries. The first is 16843173, shared with ATTRS_y2 and
        // ATTRS_V5.
        ATTRS_x3 = new int[]{16843173, 16844052};
        // ATTRS_y3 has fourteen upper-band entries, including 2130970287 and 2130970288 as an
        // adjacent pair.
        ATTRS_y3 = new int[]{2130968650, 2130968736, 2130968764, 2130969252, 2130969274, 2130969676, 2130969677, 2130969679,
                2130969681, 2130970111, 2130970287, 2130970288, 2130970293, 2130970835};
        // ATTRS_z3 has eight upper-band entries. All but 2130970118 also appear in ATTRS_j0, and
        // 2130970118 appears in ATTRS_X5.
        ATTRS_z3 = new int[]{2130969914, 2130969915, 2130969916, 2130970113, 2130970115, 2130970116, 2130970118, 2130970120};
        // ATTRS_D3 has 19 entries. It contains every value of ATTRS_t9: ATTRS_t9 is this array's
        // first 12 entries minus 16843551, plus 2130970792.
        ATTRS_D3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969279, 2130969578, 2130970053, 2130970055, 2130970792, 2130970794,
                2130970796};
        // ATTRS_E3 and ATTRS_G3 both have 21 entries and share their first 16. They differ only at
        // the end: this array ends 2130970837 to 2130970841, while ATTRS_G3 ends 2130970836 to
        // 2130970840.
        ATTRS_E3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969279, 2130969578, 2130970053, 2130970055, 2130970794, 2130970796, 2130970837,
                2130970838, 2130970839, 2130970840, 2130970841};
        // ATTRS_F3 has twelve upper-band entries. 2130970163 to 2130970166 are consecutive.
        ATTRS_F3 = new int[]{2130969279, 2130969405, 2130969578, 2130969753, 2130970055, 2130970138, 2130970163, 2130970164,
                2130970165, 2130970166, 2130970418, 2130970794};
        // ATTRS_G3 matches ATTRS_E3 except for one value: it holds 2130970836 where ATTRS_E3 holds
        // 2130970841. Both arrays stay ascending, so an index past position 15 points to different
        // values in the two.
        ATTRS_G3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969279, 2130969578, 2130970053, 2130970055, 2130970794, 2130970796, 2130970836,
                2130970837, 2130970838, 2130970839, 2130970840};
        // ATTRS_H3 has 13 upper-band entries, ending with the consecutive values 2130970829 to
        // 2130970831.
        ATTRS_H3 = new int[]{2130969578, 2130970055, 2130970056, 2130970057, 2130970098, 2130970100, 2130970101, 2130970798,
                2130970799, 2130970800, 2130970829, 2130970830, 2130970831};
        // ATTRS_I3 has nine lower-band entries and then mostly the 2130969800 stretch seen in
        // ATTRS_A2, which lacks 2130969834 here. It ends with four values not in ATTRS_A2, from
        // 2130969979 to 2130970003.
        ATTRS_I3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968721, 2130968722, 2130968723, 2130969026, 2130969233, 2130969234, 2130969627, 2130969800,
                2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808,
                2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816,
                2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
                2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832,
                2130969833, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841,
                2130969842, 2130969843, 2130969844, 2130969845, 2130969847, 2130969848, 2130969852, 2130969853,
                2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969862, 2130969876, 2130969979,
                2130969986, 2130969997, 2130970003};
        // ATTRS_J3 has nine entries, five lower-band. 16843046 to 16843048 are consecutive.
        ATTRS_J3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969359, 2130969367, 2130969990, 2130970390};
        // All four entries of ATTRS_K3 are lower-band. It begins with the single value of ATTRS_b.
        ATTRS_K3 = new int[]{16842931, 16842996, 16842997, 16843137};
        // ATTRS_L3 has three upper-band entries. 2130970788 also ends ATTRS_g7.
        ATTRS_L3 = new int[]{2130969682, 2130969686, 2130970788};
        // ATTRS_M3 holds two consecutive lower-band values, 16843436 and 16843437.
        ATTRS_M3 = new int[]{16843436, 16843437};
        // ATTRS_N3 is 2130968685 to 2130968688, consecutive, followed by 2130968692.
        ATTRS_N3 = new int[]{2130968685, 2130968686, 2130968687, 2130968688, 2130968692};
        // ATTRS_O3 is six consecutive integers, 2130969927 through 2130969932.
        ATTRS_O3 = new int[]{2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932};
        // ATTRS_P3 has seven entries, two lower-band. The last four, 2130970410 to 2130970413, are
        // consecutive.
        ATTRS_P3 = new int[]{16843296, 16843916, 2130969419, 2130970410, 2130970411, 2130970412, 2130970413};
        // ATTRS_X3 has 22 entries, six lower-band. 16843191 to 16843194 also open ATTRS_H4.
        ATTRS_X3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968692, 2130968693, 2130969261,
                2130969433, 2130969661, 2130969663, 2130969664, 2130969665, 2130969668, 2130969669, 2130970279,
                2130970333, 2130970341, 2130970518, 2130970519, 2130970738};
        // ATTRS_s4 has four entries: 16842766, then three upper-band values, two of which also
        // appear in ATTRS_D1.
        ATTRS_s4 = new int[]{16842766, 2130969032, 2130970329, 2130970417};
        // ATTRS_x4 has eleven entries. It ends with the consecutive values 2130970861 to
        // 2130970863, the largest in the class.
        ATTRS_x4 = new int[]{16843277, 2130968692, 2130969297, 2130969299, 2130969300, 2130969301, 2130970087, 2130970225,
                2130970861, 2130970862, 2130970863};
        // ATTRS_H4 has ten entries, the same four lower-band values that ATTRS_X3 holds, then six
        // upper-band ones.
        ATTRS_H4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969723, 2130969735, 2130969736, 2130969743,
                2130969744, 2130969749};
        // ATTRS_S4 has 13 entries. 2130969036 to 2130969038 are consecutive and sit between values
        // that also occur in ATTRS_O0.
        ATTRS_S4 = new int[]{16843237, 2130968992, 2130969034, 2130969036, 2130969037, 2130969038, 2130969039, 2130970279,
                2130970333, 2130970341, 2130970488, 2130970518, 2130970519};
        // ATTRS_d5 has eleven entries. It contains all of ATTRS_q5 and ATTRS_z7, and three of
        // ATTRS_z2's four values.
        ATTRS_d5 = new int[]{16843015, 2130968775, 2130968777, 2130968779, 2130968780, 2130968785, 2130969025, 2130969041,
                2130969457, 2130969465, 2130970818};
        // ATTRS_o5 holds two consecutive upper-band values, 2130970489 and 2130970490.
        ATTRS_o5 = new int[]{2130970489, 2130970490};
        // ATTRS_p5 has five upper-band entries. 2130969365 and 2130969366 also appear in ATTRS_Y5.
        ATTRS_p5 = new int[]{2130969360, 2130969365, 2130969366, 2130969368, 2130969784};
        // ATTRS_q5 holds two values that both also occur in ATTRS_d5. Its second value is the
        // single entry of ATTRS_z7.
        ATTRS_q5 = new int[]{2130968785, 2130970818};
        // ATTRS_t5 is exactly the 2130970333 and 2130970341 pair that recurs across many arrays
        // here.
        ATTRS_t5 = new int[]{2130970333, 2130970341};
        // ATTRS_w5 has seven entries in two consecutive stretches, 2130970681 to 2130970684 and
        // 2130970783 to 2130970785.
        ATTRS_w5 = new int[]{2130970681, 2130970682, 2130970683, 2130970684, 2130970783, 2130970784, 2130970785};
        // ATTRS_x5 and ATTRS_B5 each have three entries and differ only in the first: 16843958
        // here, 16842804 there.
        ATTRS_x5 = new int[]{16843958, 16844159, 2130969887};
        // ATTRS_B5 shares 16844159 and 2130969887 with ATTRS_x5. Its first value is the 16842804
        // that heads several other arrays.
        ATTRS_B5 = new int[]{16842804, 16844159, 2130969887};
        // ATTRS_F5 has three upper-band entries, starting with the widely shared 2130968692.
        ATTRS_F5 = new int[]{2130968692, 2130969095, 2130969754};
        // ATTRS_G5 has five upper-band entries in ascending order.
        ATTRS_G5 = new int[]{2130969907, 2130969909, 2130970080, 2130970528, 2130970722};
        // ATTRS_M5 has six lower-band entries. ATTRS_N5 holds five of them but not 16843232, so it
        // is not a superset of this array.
        ATTRS_M5 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // ATTRS_N5 has 23 entries, thirteen lower-band. It includes 2130968597, the value missing
        // from ATTRS_E's opening run.
        ATTRS_N5 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968597, 2130968617, 2130968619, 2130968649, 2130969237,
                2130969668, 2130969669, 2130970096, 2130970381, 2130970746};
        // ATTRS_O5 has nine entries. 16843052 to 16843057 are consecutive.
        ATTRS_O5 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970208, 2130970521};
        // ATTRS_P5 is six consecutive integers, 2130970006 through 2130970011.
        ATTRS_P5 = new int[]{2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011};
        // ATTRS_Q5 has ten upper-band entries, several of them also in ATTRS_A2 and ATTRS_F3.
        ATTRS_Q5 = new int[]{2130968652, 2130968656, 2130969405, 2130970052, 2130970054, 2130970138, 2130970218, 2130970219,
                2130970220, 2130970794};
        // ATTRS_R5 holds 2130970099 and 2130970102, which fall inside the gaps of ATTRS_H3's
        // 2130970098 to 2130970101 stretch.
        ATTRS_R5 = new int[]{2130970099, 2130970102};
        // ATTRS_S5 has 42 entries: 16842964, then 2130968659 before the shared 35-value run, then
        // five more upper-band values.
        ATTRS_S5 = new int[]{16842964, 2130968659, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834,
                2130968835, 2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850,
                2130968874, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968904,
                2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948, 2130968949,
                2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130969276, 2130969788, 2130970013,
                2130970053, 2130970399};
        // ATTRS_T5 has two upper-band entries. 2130969789 also appears in ATTRS_u9.
        ATTRS_T5 = new int[]{2130969303, 2130969789};
        // ATTRS_U5 is three consecutive integers, 2130970607 to 2130970609.
        ATTRS_U5 = new int[]{2130970607, 2130970608, 2130970609};
        // ATTRS_V5 has five entries, three lower-band. It holds 2130970333 without its usual
        // partner 2130970341.
        ATTRS_V5 = new int[]{16843093, 16843097, 16843173, 2130969913, 2130970333};
        // ATTRS_W5 has 16 upper-band entries. Many of them, such as 2130969727, 2130969728 and
        // 2130969749, also appear in ATTRS_Y5.
        ATTRS_W5 = new int[]{2130968621, 2130968692, 2130969433, 2130969721, 2130969722, 2130969727, 2130969728, 2130969732,
                2130969733, 2130969734, 2130969746, 2130969747, 2130969748, 2130969749, 2130969780, 2130969991};
        // ATTRS_X5 has eight upper-band entries and ends with the 2130970333 and 2130970341 pair.
        ATTRS_X5 = new int[]{2130969633, 2130969730, 2130969993, 2130970113, 2130970118, 2130970120, 2130970333, 2130970341};
        // ATTRS_Y5 has 37 entries, four lower-band, opening with ATTRS_b's value. It ends with
        // 2130970522 to 2130970525 and 2130970747.
        ATTRS_Y5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968744, 2130968906, 2130969365, 2130969366,
                2130969417, 2130969433, 2130969633, 2130969722, 2130969724, 2130969726, 2130969727, 2130969728,
                2130969729, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740,
                2130969741, 2130969745, 2130969747, 2130969749, 2130969750, 2130969991, 2130970333, 2130970341,
                2130970522, 2130970523, 2130970524, 2130970525, 2130970747};
        // ATTRS_Z5 has two upper-band entries, 2130969092 and 2130970605.
        ATTRS_Z5 = new int[]{2130969092, 2130970605};
        // ATTRS_a6 has 19 upper-band entries, including the runs 2130969401 to 2130969403,
        // 2130970465 to 2130970469 and 2130970752 to 2130970754.
        ATTRS_a6 = new int[]{2130968667, 2130969401, 2130969402, 2130969403, 2130969886, 2130969975, 2130969985, 2130970058,
                2130970085, 2130970104, 2130970286, 2130970465, 2130970466, 2130970467, 2130970468, 2130970469,
                2130970752, 2130970753, 2130970754};
        // ATTRS_b6 has three entries. 16843126 also appears in ATTRS_t7.
        ATTRS_b6 = new int[]{16843126, 16843465, 2130970109};
        // ATTRS_c6 holds one upper-band value, 2130970485.
        ATTRS_c6 = new int[]{2130970485};
        // ATTRS_d6 has five entries, two lower-band. 2130970833 also ends ATTRS_A2.
        ATTRS_d6 = new int[]{16842972, 16843551, 2130969834, 2130970053, 2130970833};
        // ATTRS_e6 holds one value, 2130969955, which also appears in ATTRS_S1.
        ATTRS_e6 = new int[]{2130969955};
        // ATTRS_g6 has two upper-band entries, 2130970000 and 2130970822.
        ATTRS_g6 = new int[]{2130970000, 2130970822};
        // ATTRS_h6 has two upper-band entries, 2130970112 and 2130970119.
        ATTRS_h6 = new int[]{2130970112, 2130970119};
        // ATTRS_i6 has six lower-band entries. It uses a shortened form of the shared run:
        // 2130968881 to 2130968886 and 2130968932 to 2130968936 are absent, and 2130968919 and
        // 2130968975 to 2130968976 appear.
        ATTRS_i6 = new int[]{16842948, 16842964, 16842987, 16842993, 16843049, 16843050, 2130968792, 2130968802, 2130968803,
                2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836,
                2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874, 2130968904,
                2130968905, 2130968918, 2130968919, 2130968948, 2130968949, 2130968975, 2130968976, 2130969502,
                2130969503, 2130969504, 2130969505, 2130969506, 2130969790, 2130970272, 2130970455, 2130970471};
        // ATTRS_k6 holds one upper-band value, 2130969695.
        ATTRS_k6 = new int[]{2130969695};
        // ATTRS_l6 holds one upper-band value, 2130968731, which also falls inside ATTRS_j0's
        // 2130968726 to 2130968735 stretch.
        ATTRS_l6 = new int[]{2130968731};
        // ATTRS_n6 has 13 entries, three lower-band. 2130970518 and 2130970519 also appear
        // together in ATTRS_X3, ATTRS_S4 and ATTRS_Z6.
        ATTRS_n6 = new int[]{16842804, 16843087, 16843088, 2130968692, 2130969306, 2130969309, 2130969433, 2130969575,
                2130969644, 2130970080, 2130970518, 2130970519, 2130970719};
        // ATTRS_B6 has 29 entries, seven lower-band, ending with 2130970817 and 2130970834.
        ATTRS_B6 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968654, 2130968655,
                2130968672, 2130968682, 2130968692, 2130969097, 2130969227, 2130969308, 2130969614, 2130969633,
                2130969644, 2130969670, 2130969787, 2130970221, 2130970222, 2130970304, 2130970305, 2130970306,
                2130970526, 2130970553, 2130970817, 2130970834};
        // ATTRS_O6 has ten upper-band entries, 2130969256 to 2130969266 with 2130969261 absent.
        // That value occurs in ATTRS_X3.
        ATTRS_O6 = new int[]{2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264,
                2130969265, 2130969266};
        // ATTRS_Z6 has eleven entries. It opens with the full run 2130969244 to 2130969250, of
        // which ATTRS_J0 holds only five.
        ATTRS_Z6 = new int[]{2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130970333,
                2130970341, 2130970518, 2130970519};
        // ATTRS_a7 has eight entries. Its first five match the first five of ATTRS_j0 except that
        // 2130968726 is followed here directly by 2130969255.
        ATTRS_a7 = new int[]{16843039, 16843040, 16843840, 2130968692, 2130968726, 2130969255, 2130970333, 2130970341};
        // ATTRS_g7 is long, six lower-band values then upper-band ones. Its last value,
        // 2130970788, is shared with ATTRS_L3.
        ATTRS_g7 = new int[]{16842766, 16842788, 16842927, 16843078, 16843486, 16843487, 2130969628, 2130969629, 2130969778,
                2130969779, 2130970002, 2130970420, 2130970424, 2130970427, 2130970428, 2130970429, 2130970430,
                2130970432, 2130970433, 2130970437, 2130970440, 2130970441, 2130970442, 2130970443, 2130970444,
                2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970678, 2130970679,
                2130970680, 2130970685, 2130970686, 2130970687, 2130970691, 2130970692, 2130970698, 2130970699,
                2130970700, 2130970704, 2130970705, 2130970706, 2130970779, 2130970780, 2130970781, 2130970786,
                2130970787, 2130970788};
        // ATTRS_h7 is three consecutive integers, 2130970452 to 2130970454.
        ATTRS_h7 = new int[]{2130970452, 2130970453, 2130970454};
        // ATTRS_i7 has ten entries: one lower-band value, 16843039, then upper-band values ending
        // with the shared 2130970333 and 2130970341 pair.
        ATTRS_i7 = new int[]{16843039, 2130968618, 2130968657, 2130968689, 2130968692, 2130968693, 2130969433, 2130969976,
                2130970333, 2130970341};
        // ATTRS_t7 has five entries, four lower-band. 2130970189 also appears in ATTRS_a and
        // ATTRS_r9.
        ATTRS_t7 = new int[]{16842930, 16843126, 16843131, 16843362, 2130970189};
        // ATTRS_u7 has two entries. 2130969235 also opens ATTRS_v9.
        ATTRS_u7 = new int[]{16842960, 2130969235};
        // ATTRS_v7 is built with the same six values as ATTRS_h. Changing an element of one leaves
        // the other as it was.
        ATTRS_v7 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // ATTRS_w7 holds the single value 16843161, also found in ATTRS_i and ATTRS_j.
        ATTRS_w7 = new int[]{16843161};
        // ATTRS_x7 holds one upper-band value, 2130969310.
        ATTRS_x7 = new int[]{2130969310};
        // ATTRS_y7 has 14 entries, three lower-band. It includes 2130970568 and 2130970569 as an
        // adjacent pair.
        ATTRS_y7 = new int[]{16843044, 16843045, 16843074, 2130970401, 2130970464, 2130970568, 2130970569, 2130970573,
                2130970688, 2130970689, 2130970690, 2130970778, 2130970790, 2130970791};
        // ATTRS_z7 holds one value, 2130970818, which also ends ATTRS_d5 and ATTRS_q5.
        ATTRS_z7 = new int[]{2130970818};
        // All three entries of ATTRS_A7 are lower-band: 16842754, 16842994 and 16843087.
        ATTRS_A7 = new int[]{16842754, 16842994, 16843087};
        // ATTRS_B7 has 29 entries: two upper-band values, then 2130970576 to 2130970604 with
        // 2130970598 and 2130970601 absent.
        ATTRS_B7 = new int[]{2130968856, 2130968875, 2130970576, 2130970577, 2130970578, 2130970579, 2130970580, 2130970581,
                2130970582, 2130970583, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589,
                2130970590, 2130970591, 2130970592, 2130970593, 2130970594, 2130970595, 2130970596, 2130970597,
                2130970599, 2130970600, 2130970602, 2130970603, 2130970604};
        // ATTRS_C7 has 24 entries, seventeen lower-band, including the run 16842901 to 16842907.
        // It ends with five upper-band values shared in part with ATTRS_D.
        ATTRS_C7 = new int[]{16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130968858, 2130968859,
                2130969561, 2130969572, 2130970610, 2130970665, 2130970802};
        // ATTRS_Q7 holds one upper-band value, 2130970660.
        ATTRS_Q7 = new int[]{2130970660};
        // ATTRS_S7 is long and has seven lower-band entries. It holds several short runs, such as
        // 2130968753 to 2130968763, and also the 2130970333 and 2130970341 pair.
        ATTRS_S7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968753, 2130968754,
                2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762,
                2130968763, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969277,
                2130969278, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448,
                2130969449, 2130969458, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969466,
                2130969467, 2130969476, 2130969637, 2130969638, 2130969639, 2130969640, 2130969647, 2130969648,
                2130969649, 2130969650, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970171,
                2130970172, 2130970173, 2130970205, 2130970206, 2130970207, 2130970333, 2130970341, 2130970474,
                2130970475, 2130970476, 2130970477, 2130970478, 2130970479, 2130970480, 2130970549, 2130970550,
                2130970551};
        // ATTRS_n9 has three entries: 16842804, then 2130969451 and 2130969452.
        ATTRS_n9 = new int[]{16842804, 2130969451, 2130969452};
        // ATTRS_r9 has four lower-band entries and a variant of the shared run: 2130968881 to
        // 2130968886 and 2130968932 to 2130968936 are absent, and 2130968915 and 2130968916 are
        // added. It also contains ATTRS_a's 2130969238 to 2130969243 stretch.
        ATTRS_r9 = new int[]{16842927, 16842964, 16843072, 16843087, 2130968776, 2130968829, 2130968830, 2130968831,
                2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968847,
                2130968848, 2130968849, 2130968850, 2130968874, 2130968904, 2130968905, 2130968906, 2130968915,
                2130968916, 2130968918, 2130968948, 2130968949, 2130969105, 2130969106, 2130969238, 2130969239,
                2130969240, 2130969241, 2130969242, 2130969243, 2130969906, 2130969908, 2130969977, 2130969991,
                2130970078, 2130970079, 2130970189, 2130970527, 2130970529, 2130970530, 2130970721, 2130970725,
                2130970726, 2130970727, 2130970728, 2130970729, 2130970730, 2130970732, 2130970733};
        // ATTRS_s9 has nine entries, seven lower-band, then 2130968692 and 2130970395.
        ATTRS_s9 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968692, 2130970395};
        // ATTRS_t9 has twelve entries, and every one also appears in ATTRS_D3, in the same
        // relative order.
        ATTRS_t9 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970792};
        // ATTRS_u9 has eleven entries: 16842960 first, then ten upper-band values.
        ATTRS_u9 = new int[]{16842960, 2130968678, 2130969231, 2130969232, 2130969424, 2130969789, 2130970050, 2130970138,
                2130970472, 2130970793, 2130970795};
        // ATTRS_v9 has five upper-band entries: 2130969235, then the consecutive values 2130970267
        // to 2130970270.
        ATTRS_v9 = new int[]{2130969235, 2130970267, 2130970268, 2130970269, 2130970270};
        // ATTRS_w9 has 27 lower-band entries, the most lower-band values of any array here. It
        // begins with 16842752, the smallest value in the class, and then has a form of the shared
        // run that also includes 2130968978.
        ATTRS_w9 = new int[]{16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
                16842970, 16842972, 16842976, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685,
                16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130968792, 2130968802,
                2130968803, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968847, 2130968848, 2130968849, 2130968850, 2130968874,
                2130968904, 2130968905, 2130968918, 2130968932, 2130968934, 2130968935, 2130968936, 2130968948,
                2130968949, 2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
                2130968983, 2130970114, 2130970117, 2130970676};
        // ATTRS_x9 has three entries: 16842964, then the adjacent pair 2130968692 and 2130968693,
        // which also appear together in ATTRS_T2 and ATTRS_X3.
        ATTRS_x9 = new int[]{16842964, 2130968692, 2130968693};
        // ATTRS_y9 holds one value, 16842948, which also opens ATTRS_A2, ATTRS_B2, ATTRS_D2 and
        // ATTRS_I3.
        ATTRS_y9 = new int[]{16842948};
        // All three entries of ATTRS_z9 are lower-band. This is the last assignment, and once the
        // block completes every field holds its value.
        ATTRS_z9 = new int[]{16842960, 16842994, 16842995};
    }
}
