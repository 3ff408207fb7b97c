package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * Each getter builds its result fresh, so callers may change the returned arrays without affecting
 * later calls. The three views must stay consistent. getMicrocodes and getPositions are read index
 * by index in parallel. getX86Length and getX86Count summarise the positions table.
 */
public class FAST_PM__85605335 extends ProtectedModeTemplateBlock
{
    /**
     * Must equal the last entry of getPositions (148). Any edit to the positions table must keep
     * this value in step.
     */
    public int getX86Length()
    {
        return 148;
    }

    /**
     * Equals the number of distinct values in getPositions. That table holds 36 distinct values,
     * running 6, 10, 16, 21 … 144, 146, 148. Adding or merging a group of positions changes this
     * count.
     */
    public int getX86Count()
    {
        return 36;
    }

    public int[] getMicrocodes()
    {
        // The length 197 must match the length of the positions array. Entry i of one array pairs
        // with entry i of the other, so the two cannot be resized separately.
        int[] code = new int[197];

        // Entries are a flat stream in which some values are operands of the value before them,
        // not codes of their own. The negative values and the zeros are examples. The stream is
        // read strictly in order, so inserting or removing a single entry shifts the meaning of
        // everything after it.
        code[0] = 14;
        code[1] = 308;
        code[2] = 229;
        code[3] = -320;
        code[4] = 169;
        code[5] = 155;
        code[6] = 0;
        code[7] = 152;
        code[8] = 5;
        code[9] = 311;
        code[10] = 3;
        code[11] = 4;
        code[12] = 161;
        code[13] = 0;
        code[14] = 14;
        code[15] = 308;
        code[16] = 229;
        code[17] = -1920;
        code[18] = 169;
        code[19] = 155;
        code[20] = 0;
        code[21] = 152;
        code[22] = 14;
        code[23] = 229;
        code[24] = -32056;
        code[25] = 161;
        code[26] = 0;
        code[27] = 14;
        code[28] = 308;
        code[29] = 229;
        code[30] = -2720;
        code[31] = 169;
        code[32] = 155;
        code[33] = 0;
        code[34] = 152;
        code[35] = 14;
        code[36] = 229;
        code[37] = -32060;
        code[38] = 161;
        code[39] = 0;
        code[40] = 14;
        code[41] = 229;
        code[42] = 0;
        code[43] = 333;
        code[44] = 79;
        code[45] = 155;
        code[46] = 0;
        code[47] = 152;
        code[48] = 5;
        code[49] = 311;
        code[50] = 161;
        code[51] = 0;
        code[52] = 14;
        code[53] = 307;
        code[54] = 229;
        code[55] = 23616;
        code[56] = 169;
        code[57] = 200;
        code[58] = 0;
        code[59] = 5;
        code[60] = 311;
        code[61] = 3;
        code[62] = 4;
        code[63] = 169;
        code[64] = 155;
        code[65] = 0;
        code[66] = 199;
        code[67] = 355;
        code[68] = 152;
        code[69] = 217;
        code[70] = 300;
        code[71] = 16;
        code[72] = 374;
        code[73] = 155;
        code[74] = 210;
        code[75] = 152;
        code[76] = 205;
        code[77] = 5;
        code[78] = 311;
        code[79] = 169;
        code[80] = 155;
        code[81] = 0;
        code[82] = 14;
        code[83] = 229;
        code[84] = -2776;
        code[85] = 169;
        code[86] = 257;
        code[87] = 0;
        code[88] = 241;
        code[89] = 14;
        code[90] = 307;
        code[91] = 229;
        code[92] = -4064;
        code[93] = 215;
        code[94] = 20;
        code[95] = 257;
        code[96] = 202;
        code[97] = 0;
        code[98] = 14;
        code[99] = 229;
        code[100] = -27260;
        code[101] = 169;
        code[102] = 155;
        code[103] = 0;
        code[104] = 241;
        code[105] = 26;
        code[106] = 19;
        code[107] = 96;
        code[108] = 257;
        code[109] = 210;
        code[110] = 203;
        code[111] = 200;
        code[112] = 14;
        code[113] = 307;
        code[114] = 332;
        code[115] = 169;
        code[116] = 155;
        code[117] = 0;
        code[118] = 199;
        code[119] = 355;
        code[120] = 152;
        code[121] = 217;
        code[122] = 300;
        code[123] = 16;
        code[124] = 374;
        code[125] = 155;
        code[126] = 210;
        code[127] = 14;
        code[128] = 229;
        code[129] = -2752;
        code[130] = 169;
        code[131] = 200;
        code[132] = 0;
        code[133] = 152;
        code[134] = 222;
        code[135] = 20;
        code[136] = 155;
        code[137] = 202;
        code[138] = 152;
        code[139] = 14;
        code[140] = 229;
        code[141] = -32032;
        code[142] = 161;
        code[143] = 0;
        code[144] = 203;
        code[145] = 200;
        code[146] = 14;
        code[147] = 229;
        code[148] = -17788;
        code[149] = 332;
        code[150] = 169;
        code[151] = 155;
        code[152] = 0;
        code[153] = 199;
        code[154] = 355;
        code[155] = 152;
        code[156] = 217;
        code[157] = 300;
        code[158] = 16;
        code[159] = 374;
        code[160] = 155;
        code[161] = 210;
        code[162] = 14;
        code[163] = 229;
        code[164] = -2748;
        code[165] = 169;
        code[166] = 200;
        code[167] = 0;
        code[168] = 199;
        code[169] = 182;
        code[170] = 200;
        code[171] = 657;
        code[172] = 199;
        code[173] = 192;
        code[174] = 16;
        code[175] = 200;
        code[176] = 167;
        code[177] = 14;
        code[178] = 229;
        code[179] = -4100;
        code[180] = 169;
        code[181] = 205;
        code[182] = 0;
        code[183] = 199;
        code[184] = 14;
        code[185] = 229;
        code[186] = -32036;
        code[187] = 161;
        code[188] = 0;
        code[189] = 203;
        code[190] = 219;
        code[191] = 57;
        code[192] = 191;
        code[193] = 2;
        code[194] = 8;
        code[195] = 8;
        code[196] = 45;

        return code;
    }

    public int[] getPositions()
    {
        // positions[i] gives the offset reached at microcode i, counted from the start of the
        // block. For example, entries 0 to 6 all read 6, so the first seven microcodes belong to a
        // span ending at offset 6. Entries 7 to 13 read 10, so the next span is 4 bytes long.
        int[] positions = new int[197];

        // The values never decrease from one index to the next. Runs of equal values mark the
        // microcodes that share one span. The step between runs is that span's length, for example
        // 16 - 10 = 6 at index 14.
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 6;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 21;
        positions[22] = 21;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 27;
        positions[28] = 27;
        positions[29] = 27;
        positions[30] = 27;
        positions[31] = 27;
        positions[32] = 27;
        positions[33] = 27;
        positions[34] = 32;
        positions[35] = 32;
        positions[36] = 32;
        positions[37] = 32;
        positions[38] = 32;
        positions[39] = 32;
        positions[40] = 39;
        positions[41] = 39;
        positions[42] = 39;
        positions[43] = 39;
        positions[44] = 39;
        positions[45] = 39;
        positions[46] = 39;
        positions[47] = 42;
        positions[48] = 42;
        positions[49] = 42;
        positions[50] = 42;
        positions[51] = 42;
        positions[52] = 48;
        positions[53] = 48;
        positions[54] = 48;
        positions[55] = 48;
        positions[56] = 48;
        positions[57] = 48;
        positions[58] = 48;
        positions[59] = 52;
        positions[60] = 52;
        positions[61] = 52;
        positions[62] = 52;
        positions[63] = 52;
        positions[64] = 52;
        positions[65] = 52;
        // Runs can be as short as two entries, as at indices 66 and 67 with value 54. Every index
        // still needs its own entry, so a short run must not be dropped when editing.
        positions[66] = 54;
        positions[67] = 54;
        positions[68] = 58;
        positions[69] = 58;
        positions[70] = 58;
        positions[71] = 58;
        positions[72] = 58;
        positions[73] = 58;
        positions[74] = 58;
        positions[75] = 60;
        positions[76] = 60;
        positions[77] = 63;
        positions[78] = 63;
        positions[79] = 63;
        positions[80] = 63;
        positions[81] = 63;
        positions[82] = 69;
        positions[83] = 69;
        positions[84] = 69;
        positions[85] = 69;
        positions[86] = 69;
        positions[87] = 69;
        positions[88] = 75;
        positions[89] = 75;
        positions[90] = 75;
        positions[91] = 75;
        positions[92] = 75;
        positions[93] = 75;
        positions[94] = 75;
        positions[95] = 75;
        positions[96] = 75;
        positions[97] = 75;
        positions[98] = 80;
        positions[99] = 80;
        positions[100] = 80;
        positions[101] = 80;
        positions[102] = 80;
        positions[103] = 80;
        positions[104] = 83;
        positions[105] = 83;
        positions[106] = 83;
        positions[107] = 83;
        positions[108] = 83;
        positions[109] = 83;
        positions[110] = 85;
        positions[111] = 85;
        positions[112] = 88;
        positions[113] = 88;
        positions[114] = 88;
        positions[115] = 88;
        positions[116] = 88;
        positions[117] = 88;
        positions[118] = 90;
        positions[119] = 90;
        positions[120] = 94;
        positions[121] = 94;
        positions[122] = 94;
        positions[123] = 94;
        positions[124] = 94;
        positions[125] = 94;
        positions[126] = 94;
        positions[127] = 100;
        positions[128] = 100;
        positions[129] = 100;
        positions[130] = 100;
        positions[131] = 100;
        positions[132] = 100;
        positions[133] = 102;
        positions[134] = 102;
        positions[135] = 102;
        positions[136] = 102;
        positions[137] = 102;
        positions[138] = 107;
        positions[139] = 107;
        positions[140] = 107;
        positions[141] = 107;
        positions[142] = 107;
        positions[143] = 107;
        positions[144] = 109;
        positions[145] = 109;
        positions[146] = 116;
        positions[147] = 116;
        positions[148] = 116;
        positions[149] = 116;
        positions[150] = 116;
        positions[151] = 116;
        positions[152] = 116;
        positions[153] = 118;
        positions[154] = 118;
        positions[155] = 122;
        positions[156] = 122;
        positions[157] = 122;
        positions[158] = 122;
        positions[159] = 122;
        positions[160] = 122;
        positions[161] = 122;
        positions[162] = 128;
        positions[163] = 128;
        positions[164] = 128;
        positions[165] = 128;
        positions[166] = 128;
        positions[167] = 128;
        positions[168] = 130;
        positions[169] = 130;
        positions[170] = 130;
        positions[171] = 130;
        positions[172] = 132;
        positions[173] = 132;
        positions[174] = 132;
        positions[175] = 132;
        positions[176] = 132;
        positions[177] = 138;
        positions[178] = 138;
        positions[179] = 138;
        positions[180] = 138;
        positions[181] = 138;
        positions[182] = 138;
        positions[183] = 144;
        positions[184] = 144;
        positions[185] = 144;
        positions[186] = 144;
        positions[187] = 144;
        positions[188] = 144;
        positions[189] = 146;
        positions[190] = 146;
        positions[191] = 146;
        positions[192] = 146;
        // The final run reaches 148, which is getX86Length. The last microcode therefore ends
        // exactly at the end of the block, and no code past that offset is covered.
        positions[193] = 148;
        positions[194] = 148;
        positions[195] = 148;
        positions[196] = 148;

        return positions;
    }

}
