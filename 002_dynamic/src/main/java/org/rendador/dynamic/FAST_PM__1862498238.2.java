package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * Fixed block from the dynamic compiler. The three getters describe one x86 sequence and must stay
 * consistent with each other.
 */
public class FAST_PM__1862498238 extends ProtectedModeTemplateBlock {

  /**
   * Byte length of the x86 code this block covers. It equals the last value in getPositions()
   * (116), so changing the microcodes means changing this too.
   */
  public int getX86Length() { return 116; }

  /**
   * Number of x86 instructions in the block. It matches the 30 distinct offsets in getPositions():
   * 7, 10, 16, …, 114, 116.
   */
  public int getX86Count() { return 30; }

  /**
   * The microcodes are stored in execution order, and some entries are operands of the entry
   * before them rather than opcodes. Inserting or removing a single entry therefore shifts how
   * every later entry is read.
   */
  public int[] getMicrocodes() {
    // The size must equal the size of the positions array (157), because index i in both arrays
    // refers to the same microcode.
    int[] microcodes = new int[157];

    microcodes[0] = 14;
    microcodes[1] = 229;
    microcodes[2] = 0;
    microcodes[3] = 333;
    microcodes[4] = 79;
    microcodes[5] = 155;
    microcodes[6] = 0;
    microcodes[7] = 152;
    microcodes[8] = 5;
    microcodes[9] = 311;
    microcodes[10] = 161;
    microcodes[11] = 0;
    microcodes[12] = 14;
    microcodes[13] = 307;
    microcodes[14] = 229;
    microcodes[15] = 23616;
    microcodes[16] = 169;
    microcodes[17] = 200;
    microcodes[18] = 0;
    microcodes[19] = 5;
    microcodes[20] = 311;
    microcodes[21] = 3;
    microcodes[22] = 4;
    microcodes[23] = 169;
    microcodes[24] = 155;
    microcodes[25] = 0;
    microcodes[26] = 199;
    microcodes[27] = 355;
    microcodes[28] = 152;
    microcodes[29] = 217;
    microcodes[30] = 300;
    microcodes[31] = 16;
    microcodes[32] = 374;
    microcodes[33] = 155;
    microcodes[34] = 210;
    microcodes[35] = 152;
    microcodes[36] = 205;
    microcodes[37] = 5;
    microcodes[38] = 311;
    microcodes[39] = 169;
    microcodes[40] = 155;
    microcodes[41] = 0;
    microcodes[42] = 14;
    microcodes[43] = 229;
    microcodes[44] = -2776;
    microcodes[45] = 169;
    microcodes[46] = 257;
    microcodes[47] = 0;
    microcodes[48] = 241;
    microcodes[49] = 14;
    microcodes[50] = 307;
    microcodes[51] = 229;
    microcodes[52] = -4064;
    microcodes[53] = 215;
    microcodes[54] = 20;
    microcodes[55] = 257;
    microcodes[56] = 202;
    microcodes[57] = 0;
    microcodes[58] = 14;
    microcodes[59] = 229;
    microcodes[60] = -27260;
    microcodes[61] = 169;
    microcodes[62] = 155;
    microcodes[63] = 0;
    microcodes[64] = 241;
    microcodes[65] = 26;
    microcodes[66] = 19;
    microcodes[67] = 96;
    microcodes[68] = 257;
    microcodes[69] = 210;
    microcodes[70] = 203;
    microcodes[71] = 200;
    microcodes[72] = 14;
    microcodes[73] = 307;
    microcodes[74] = 332;
    microcodes[75] = 169;
    microcodes[76] = 155;
    microcodes[77] = 0;
    microcodes[78] = 199;
    microcodes[79] = 355;
    microcodes[80] = 152;
    microcodes[81] = 217;
    microcodes[82] = 300;
    microcodes[83] = 16;
    microcodes[84] = 374;
    microcodes[85] = 155;
    microcodes[86] = 210;
    microcodes[87] = 14;
    microcodes[88] = 229;
    microcodes[89] = -2752;
    microcodes[90] = 169;
    microcodes[91] = 200;
    microcodes[92] = 0;
    microcodes[93] = 152;
    microcodes[94] = 222;
    microcodes[95] = 20;
    microcodes[96] = 155;
    microcodes[97] = 202;
    microcodes[98] = 152;
    microcodes[99] = 14;
    microcodes[100] = 229;
    microcodes[101] = -32032;
    microcodes[102] = 161;
    microcodes[103] = 0;
    microcodes[104] = 203;
    microcodes[105] = 200;
    microcodes[106] = 14;
    microcodes[107] = 229;
    microcodes[108] = -17788;
    microcodes[109] = 332;
    microcodes[110] = 169;
    microcodes[111] = 155;
    microcodes[112] = 0;
    microcodes[113] = 199;
    microcodes[114] = 355;
    microcodes[115] = 152;
    microcodes[116] = 217;
    microcodes[117] = 300;
    microcodes[118] = 16;
    microcodes[119] = 374;
    microcodes[120] = 155;
    microcodes[121] = 210;
    microcodes[122] = 14;
    microcodes[123] = 229;
    microcodes[124] = -2748;
    microcodes[125] = 169;
    microcodes[126] = 200;
    microcodes[127] = 0;
    microcodes[128] = 199;
    microcodes[129] = 182;
    microcodes[130] = 200;
    microcodes[131] = 657;
    microcodes[132] = 199;
    microcodes[133] = 192;
    microcodes[134] = 16;
    microcodes[135] = 200;
    microcodes[136] = 167;
    microcodes[137] = 14;
    microcodes[138] = 229;
    microcodes[139] = -4100;
    microcodes[140] = 169;
    microcodes[141] = 205;
    microcodes[142] = 0;
    microcodes[143] = 199;
    microcodes[144] = 14;
    microcodes[145] = 229;
    microcodes[146] = -32036;
    microcodes[147] = 161;
    microcodes[148] = 0;
    microcodes[149] = 203;
    microcodes[150] = 219;
    microcodes[151] = 57;
    microcodes[152] = 191;
    microcodes[153] = 2;
    microcodes[154] = 8;
    microcodes[155] = 8;
    microcodes[156] = 45;

    return microcodes;
  }

  /**
   * Returns a new array on every call, parallel to getMicrocodes(). The values never decrease. A
   * run of equal values marks the microcodes that belong to one x86 instruction. For example,
   * indices 0 to 6 all hold 7, so the first instruction's microcodes end at byte offset 7.
   */
  public int[] getPositions() {
    //positions[i] contains the offset from the start of the x86 block
    //belonging to microcodes[i]

    int[] positions = new int[157];

    // Each run's value is the offset of the end of that instruction, not its start. There are 30
    // runs, matching getX86Count(), and the final run (116) matches getX86Length(). If you edit a
    // run, keep the run boundaries aligned with the microcode groups of the same indices.
    positions[0] = 7;positions[1] = 7;positions[2] = 7;positions[3] = 7;positions[4] = 7;positions[5] = 7;positions[6] = 7
                  ;positions[7] = 10;positions[8] = 10;positions[9] = 10;positions[10] = 10;positions[11] = 10
                  ;positions[12] = 16;positions[13] = 16;positions[14] = 16;positions[15] = 16;positions[16] = 16;positions[17] = 16;positions[18] = 16
                  ;positions[19] = 20;positions[20] = 20;positions[21] = 20;positions[22] = 20;positions[23] = 20;positions[24] = 20;positions[25] = 20
                  ;positions[26] = 22;positions[27] = 22
                  ;positions[28] = 26;positions[29] = 26;positions[30] = 26;positions[31] = 26;positions[32] = 26;positions[33] = 26;positions[34] = 26
                  ;positions[35] = 28;positions[36] = 28
                  ;positions[37] = 31;positions[38] = 31;positions[39] = 31;positions[40] = 31;positions[41] = 31
                  ;positions[42] = 37;positions[43] = 37;positions[44] = 37;positions[45] = 37;positions[46] = 37;positions[47] = 37
                  ;positions[48] = 43;positions[49] = 43;positions[50] = 43;positions[51] = 43;positions[52] = 43;positions[53] = 43;positions[54] = 43;positions[55] = 43;positions[56] = 43;positions[57] = 43
                  ;positions[58] = 48;positions[59] = 48;positions[60] = 48;positions[61] = 48;positions[62] = 48;positions[63] = 48
                  ;positions[64] = 51;positions[65] = 51;positions[66] = 51;positions[67] = 51;positions[68] = 51;positions[69] = 51
                  ;positions[70] = 53;positions[71] = 53 
                  ;positions[72] = 56;positions[73] = 56;positions[74] = 56;positions[75] = 56;positions[76] = 56;positions[77] = 56
                  ;positions[78] = 58;positions[79] = 58
                  ;positions[80] = 62;positions[81] = 62;positions[82] = 62;positions[83] = 62;positions[84] = 62;positions[85] = 62;positions[86] = 62
                  ;positions[87] = 68;positions[88] = 68;positions[89] = 68;positions[90] = 68;positions[91] = 68;positions[92] = 68
                  ;positions[93] = 70;positions[94] = 70;positions[95] = 70;positions[96] = 70;positions[97] = 70
                  ;positions[98] = 75;positions[99] = 75;positions[100] = 75;positions[101] = 75;positions[102] = 75;positions[103] = 75
                  ;positions[104] = 77;positions[105] = 77 
                  ;positions[106] = 84;positions[107] = 84;positions[108] = 84;positions[109] = 84;positions[110] = 84;positions[111] = 84;positions[112] = 84
                  ;positions[113] = 86;positions[114] = 86
                  ;positions[115] = 90;positions[116] = 90;positions[117] = 90;positions[118] = 90;positions[119] = 90;positions[120] = 90;positions[121] = 90
                  ;positions[122] = 96;positions[123] = 96;positions[124] = 96;positions[125] = 96;positions[126] = 96;positions[127] = 96
                  ;positions[128] = 98;positions[129] = 98;positions[130] = 98;positions[131] = 98
                  ;positions[132] = 100;positions[133] = 100;positions[134] = 100;positions[135] = 100;positions[136] = 100
                  ;positions[137] = 106;positions[138] = 106;positions[139] = 106;positions[140] = 106;positions[141] = 106;positions[142] = 106
                  ;positions[143] = 112;positions[144] = 112;positions[145] = 112;positions[146] = 112;positions[147] = 112;positions[148] = 112 
                  ;positions[149] = 114;positions[150] = 114;positions[151] = 114;positions[152] = 114
                  ;positions[153] = 116;positions[154] = 116;positions[155] = 116;positions[156] = 116;


    // Callers rely on index i here describing microcodes[i]. Any reordering must be applied to
    // both arrays together.
    return positions;
  }
}
