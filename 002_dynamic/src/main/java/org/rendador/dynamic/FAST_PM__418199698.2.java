package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * The three getters describe one span of x86 code and must change together. getPositions() needs
 * one entry per microcode, its values never decrease, its last value equals getX86Length(), and
 * its count of distinct values equals getX86Count().
 */
public class FAST_PM__418199698 extends ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        // Equals offsets[196] in getPositions(). If instructions are added or removed, that last
        // position entry has to follow this value.
        return 76;
    }

    public int getX86Count()
    {
        // Matches the 27 distinct values in getPositions() (3, 6, 8, ... 74, 76), one per
        // instruction boundary.
        return 27;
    }

    // Microcode sequence executed by this block
    public int[] getMicrocodes()
    {
        // A new array is built on every call, so a caller that edits the result does not change
        // what later calls return. The size 197 must stay equal to the size used in
        // getPositions().
        int[] microcodes = new int[197];
        // Entries are read by index and paired with the offset at the same index. Inserting or
        // dropping one shifts every later entry out of step with getPositions().
        microcodes[0] = 19;
        microcodes[1] = 27;
        microcodes[2] = 6;
        microcodes[3] = 20;
        microcodes[4] = 33;
        microcodes[5] = 35;
        microcodes[6] = 5;
        microcodes[7] = 7;
        microcodes[8] = 3;
        microcodes[9] = -9;
        microcodes[10] = 1;
        microcodes[11] = 22;
        microcodes[12] = 24;
        microcodes[13] = 0;
        microcodes[14] = 46;
        microcodes[15] = 68;
        microcodes[16] = 16;
        microcodes[17] = 60;
        microcodes[18] = 44;
        microcodes[19] = 6;
        microcodes[20] = 26;
        microcodes[21] = 8;
        microcodes[22] = 80;
        microcodes[23] = 12;
        microcodes[24] = 82;
        microcodes[25] = 5;
        microcodes[26] = 7;
        microcodes[27] = 3;
        microcodes[28] = -12;
        microcodes[29] = 1;
        microcodes[30] = 22;
        microcodes[31] = 94;
        microcodes[32] = 0;
        microcodes[33] = 146;
        microcodes[34] = 145;
        microcodes[35] = 16;
        microcodes[36] = 144;
        microcodes[37] = 44;
        microcodes[38] = 6;
        microcodes[39] = 61;
        microcodes[40] = 20;
        microcodes[41] = 12;
        microcodes[42] = 35;
        microcodes[43] = 5;
        microcodes[44] = 7;
        microcodes[45] = 3;
        microcodes[46] = -14;
        microcodes[47] = 1;
        microcodes[48] = 9;
        microcodes[49] = 29;
        microcodes[50] = 0;
        microcodes[51] = 6;
        microcodes[52] = 42;
        microcodes[53] = 30;
        microcodes[54] = 5;
        microcodes[55] = 7;
        microcodes[56] = 3;
        microcodes[57] = 6;
        microcodes[58] = 1;
        microcodes[59] = 52;
        microcodes[60] = 20;
        microcodes[61] = 29;
        microcodes[62] = 35;
        microcodes[63] = 0;
        microcodes[64] = 38;
        microcodes[65] = 5;
        microcodes[66] = 7;
        microcodes[67] = 3;
        microcodes[68] = 8;
        microcodes[69] = 1;
        microcodes[70] = 52;
        microcodes[71] = 69;
        microcodes[72] = 42;
        microcodes[73] = 74;
        microcodes[74] = 0;
        microcodes[75] = 30;
        microcodes[76] = 5;
        microcodes[77] = 7;
        microcodes[78] = 3;
        microcodes[79] = -4;
        microcodes[80] = 1;
        microcodes[81] = 21;
        microcodes[82] = 0;
        microcodes[83] = 38;
        microcodes[84] = 5;
        microcodes[85] = 7;
        microcodes[86] = 3;
        microcodes[87] = -2;
        microcodes[88] = 1;
        microcodes[89] = 21;
        microcodes[90] = 0;
        microcodes[91] = 5;
        microcodes[92] = 7;
        microcodes[93] = 3;
        microcodes[94] = -4;
        microcodes[95] = 1;
        microcodes[96] = 9;
        microcodes[97] = 12;
        microcodes[98] = 0;
        microcodes[99] = 6;
        microcodes[100] = 5;
        microcodes[101] = 7;
        microcodes[102] = 3;
        microcodes[103] = -14;
        microcodes[104] = 1;
        microcodes[105] = 21;
        microcodes[106] = 0;
        microcodes[107] = 5;
        microcodes[108] = 7;
        microcodes[109] = 3;
        microcodes[110] = -2;
        microcodes[111] = 1;
        microcodes[112] = 22;
        microcodes[113] = 24;
        microcodes[114] = 0;
        microcodes[115] = 34;
        microcodes[116] = 5;
        microcodes[117] = 7;
        microcodes[118] = 3;
        microcodes[119] = -12;
        microcodes[120] = 1;
        microcodes[121] = 66;
        microcodes[122] = 0;
        microcodes[123] = 5;
        microcodes[124] = 7;
        microcodes[125] = 3;
        microcodes[126] = -1;
        microcodes[127] = 1;
        microcodes[128] = 22;
        microcodes[129] = 24;
        microcodes[130] = 0;
        microcodes[131] = 46;
        microcodes[132] = 68;
        microcodes[133] = 16;
        microcodes[134] = 60;
        microcodes[135] = 44;
        microcodes[136] = 34;
        microcodes[137] = 5;
        microcodes[138] = 7;
        microcodes[139] = 3;
        microcodes[140] = -9;
        microcodes[141] = 1;
        microcodes[142] = 66;
        microcodes[143] = 0;
        microcodes[144] = 5;
        microcodes[145] = 7;
        microcodes[146] = 3;
        microcodes[147] = -10;
        microcodes[148] = 1;
        microcodes[149] = 22;
        microcodes[150] = 24;
        microcodes[151] = 0;
        microcodes[152] = 6;
        microcodes[153] = 27;
        microcodes[154] = 15;
        microcodes[155] = 57;
        microcodes[156] = 12;
        microcodes[157] = 50;
        microcodes[158] = 5;
        microcodes[159] = 7;
        microcodes[160] = 3;
        microcodes[161] = -16;
        microcodes[162] = 1;
        microcodes[163] = 9;
        microcodes[164] = 29;
        microcodes[165] = 0;
        microcodes[166] = 30;
        microcodes[167] = 5;
        microcodes[168] = 7;
        microcodes[169] = 3;
        microcodes[170] = -8;
        microcodes[171] = 1;
        microcodes[172] = 21;
        microcodes[173] = 0;
        microcodes[174] = 6;
        microcodes[175] = 5;
        microcodes[176] = 7;
        microcodes[177] = 3;
        microcodes[178] = -6;
        microcodes[179] = 1;
        microcodes[180] = 21;
        microcodes[181] = 0;
        microcodes[182] = 5;
        microcodes[183] = 7;
        microcodes[184] = 3;
        microcodes[185] = -10;
        microcodes[186] = 1;
        microcodes[187] = 22;
        microcodes[188] = 26;
        microcodes[189] = -128;
        microcodes[190] = 57;
        microcodes[191] = 39;
        microcodes[192] = 0;
        microcodes[193] = 2;
        microcodes[194] = 8;
        microcodes[195] = 3;
        microcodes[196] = 23;
        return microcodes;
    }

    // x86 byte offset reached after each microcode, ending at getX86Length()
    public int[] getPositions()
    {
        // Must have the same length as the microcode array, so that every microcode has exactly
        // one offset.
        int[] offsets = new int[197];
        // The first six microcodes share offset 3, so the first instruction spans bytes 0 to 3. A
        // run of equal values marks the microcodes that belong to one instruction.
        offsets[0] = 3;
        offsets[1] = 3;
        offsets[2] = 3;
        offsets[3] = 3;
        offsets[4] = 3;
        offsets[5] = 3;
        // Each rise in value gives the length of the next instruction. From 3 to 6 is three bytes,
        // and from 6 to 8 (at offsets[14]) is two.
        offsets[6] = 6;
        offsets[7] = 6;
        offsets[8] = 6;
        offsets[9] = 6;
        offsets[10] = 6;
        offsets[11] = 6;
        offsets[12] = 6;
        offsets[13] = 6;
        offsets[14] = 8;
        offsets[15] = 8;
        offsets[16] = 8;
        offsets[17] = 8;
        offsets[18] = 8;
        offsets[19] = 11;
        offsets[20] = 11;
        offsets[21] = 11;
        offsets[22] = 11;
        offsets[23] = 11;
        offsets[24] = 11;
        offsets[25] = 14;
        offsets[26] = 14;
        offsets[27] = 14;
        offsets[28] = 14;
        offsets[29] = 14;
        offsets[30] = 14;
        offsets[31] = 14;
        offsets[32] = 14;
        offsets[33] = 16;
        offsets[34] = 16;
        offsets[35] = 16;
        offsets[36] = 16;
        offsets[37] = 16;
        offsets[38] = 18;
        offsets[39] = 18;
        offsets[40] = 18;
        offsets[41] = 18;
        offsets[42] = 18;
        offsets[43] = 21;
        offsets[44] = 21;
        offsets[45] = 21;
        offsets[46] = 21;
        offsets[47] = 21;
        offsets[48] = 21;
        offsets[49] = 21;
        offsets[50] = 21;
        offsets[51] = 23;
        offsets[52] = 23;
        offsets[53] = 26;
        offsets[54] = 26;
        offsets[55] = 26;
        offsets[56] = 26;
        offsets[57] = 26;
        offsets[58] = 26;
        offsets[59] = 26;
        offsets[60] = 26;
        offsets[61] = 26;
        offsets[62] = 26;
        offsets[63] = 26;
        offsets[64] = 29;
        offsets[65] = 29;
        offsets[66] = 29;
        offsets[67] = 29;
        offsets[68] = 29;
        offsets[69] = 29;
        offsets[70] = 29;
        offsets[71] = 29;
        offsets[72] = 29;
        offsets[73] = 29;
        offsets[74] = 29;
        offsets[75] = 32;
        offsets[76] = 32;
        offsets[77] = 32;
        offsets[78] = 32;
        offsets[79] = 32;
        offsets[80] = 32;
        offsets[81] = 32;
        offsets[82] = 32;
        offsets[83] = 35;
        offsets[84] = 35;
        offsets[85] = 35;
        offsets[86] = 35;
        offsets[87] = 35;
        offsets[88] = 35;
        offsets[89] = 35;
        offsets[90] = 35;
        offsets[91] = 38;
        offsets[92] = 38;
        offsets[93] = 38;
        offsets[94] = 38;
        offsets[95] = 38;
        offsets[96] = 38;
        offsets[97] = 38;
        offsets[98] = 38;
        offsets[99] = 41;
        offsets[100] = 41;
        offsets[101] = 41;
        offsets[102] = 41;
        offsets[103] = 41;
        offsets[104] = 41;
        offsets[105] = 41;
        offsets[106] = 41;
        offsets[107] = 44;
        offsets[108] = 44;
        offsets[109] = 44;
        offsets[110] = 44;
        offsets[111] = 44;
        offsets[112] = 44;
        offsets[113] = 44;
        offsets[114] = 44;
        offsets[115] = 47;
        offsets[116] = 47;
        offsets[117] = 47;
        offsets[118] = 47;
        offsets[119] = 47;
        offsets[120] = 47;
        offsets[121] = 47;
        offsets[122] = 47;
        offsets[123] = 50;
        offsets[124] = 50;
        offsets[125] = 50;
        offsets[126] = 50;
        offsets[127] = 50;
        offsets[128] = 50;
        offsets[129] = 50;
        offsets[130] = 50;
        offsets[131] = 52;
        offsets[132] = 52;
        offsets[133] = 52;
        offsets[134] = 52;
        offsets[135] = 52;
        offsets[136] = 55;
        offsets[137] = 55;
        offsets[138] = 55;
        offsets[139] = 55;
        offsets[140] = 55;
        offsets[141] = 55;
        offsets[142] = 55;
        offsets[143] = 55;
        offsets[144] = 58;
        offsets[145] = 58;
        offsets[146] = 58;
        offsets[147] = 58;
        offsets[148] = 58;
        offsets[149] = 58;
        offsets[150] = 58;
        offsets[151] = 58;
        offsets[152] = 61;
        offsets[153] = 61;
        offsets[154] = 61;
        offsets[155] = 61;
        offsets[156] = 61;
        offsets[157] = 61;
        offsets[158] = 64;
        offsets[159] = 64;
        offsets[160] = 64;
        offsets[161] = 64;
        offsets[162] = 64;
        offsets[163] = 64;
        offsets[164] = 64;
        offsets[165] = 64;
        offsets[166] = 67;
        offsets[167] = 67;
        offsets[168] = 67;
        offsets[169] = 67;
        offsets[170] = 67;
        offsets[171] = 67;
        offsets[172] = 67;
        offsets[173] = 67;
        offsets[174] = 70;
        offsets[175] = 70;
        offsets[176] = 70;
        offsets[177] = 70;
        offsets[178] = 70;
        offsets[179] = 70;
        offsets[180] = 70;
        offsets[181] = 70;
        // The step from 70 to 74 is a four-byte instruction, the longest in this block. Every
        // other step is two or three bytes.
        offsets[182] = 74;
        offsets[183] = 74;
        offsets[184] = 74;
        offsets[185] = 74;
        offsets[186] = 74;
        offsets[187] = 74;
        offsets[188] = 74;
        offsets[189] = 74;
        offsets[190] = 74;
        offsets[191] = 74;
        offsets[192] = 74;
        // The last instruction runs from 74 to 76, two bytes, ending exactly at getX86Length().
        offsets[193] = 76;
        offsets[194] = 76;
        offsets[195] = 76;
        offsets[196] = 76;
        return offsets;
    }
}
