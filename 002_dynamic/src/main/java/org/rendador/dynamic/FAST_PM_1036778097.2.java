package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;

/**
 * Protected-mode block whose behaviour is fixed entirely by constant tables; getMicrocodes and
 * getPositions must stay index-aligned, since entry i of one describes entry i of the other.
 */
public class FAST_PM_1036778097 extends ProtectedModeTemplateBlock {
    /**
     * Byte length of the x86 code this block covers; it equals the final value in getPositions
     * (106), so changing one without the other breaks the mapping.
     */
    public int getX86Length() {
        return 106;
    }
    /**
     * Number of x86 instructions the block stands for, reported separately from the 153 microcode
     * entries because one instruction expands to several entries.
     */
    public int getX86Count() {
        return 38;
    }

    /**
     * A fresh array is built on every call, so a caller that changes the result does not affect
     * later calls.
     */
    public int[] getMicrocodes() {
        // Length 153 must match the positions array; a mismatch would pair microcodes with the
        // wrong byte offsets or run past the end of the shorter array.
        int[] microcodes = new int[153];
            microcodes[0] = 199;
            microcodes[1] = 514;
            microcodes[2] = 203;
            microcodes[3] = 514;
            microcodes[4] = 204;
            microcodes[5] = 514;
            microcodes[6] = 208;
            // Values above a few hundred, such as 8520 here, sit in the same stream as the small
            // codes, so each entry cannot be assumed to be a small opcode.
            microcodes[7] = 514;
            microcodes[8] = 241;
            microcodes[9] = 514;
            microcodes[10] = 152;
            microcodes[11] = 207;
            microcodes[12] = 220;
            microcodes[13] = 200;
            microcodes[14] = 14;
            microcodes[15] = 307;
            microcodes[16] = 3;
            microcodes[17] = 52;
            microcodes[18] = 169;
            microcodes[19] = 209;
            microcodes[20] = 0;
            microcodes[21] = 14;
            microcodes[22] = 229;
            microcodes[23] = 8520;
            microcodes[24] = 169;
            microcodes[25] = 205;
            microcodes[26] = 0;
            microcodes[27] = 14;
            microcodes[28] = 309;
            microcodes[29] = 169;
            microcodes[30] = 209;
            microcodes[31] = 0;
            microcodes[32] = 220;
            microcodes[33] = 219;
            microcodes[34] = 16;
            microcodes[35] = 209;
            // The run from entry 50 to entry 67 repeats the codes of entries 14 to 31 with a few
            // changes, so an edit to one run does not carry over to the other.
            microcodes[36] = 167;
            microcodes[37] = 255;
            microcodes[38] = 86;
            microcodes[39] = 205;
            microcodes[40] = 220;
            microcodes[41] = 155;
            microcodes[42] = 220;
            microcodes[43] = 26;
            microcodes[44] = 31;
            microcodes[45] = 360;
            microcodes[46] = 209;
            microcodes[47] = 646;
            microcodes[48] = 203;
            microcodes[49] = 358;
            microcodes[50] = 14;
            microcodes[51] = 310;
            microcodes[52] = 3;
            microcodes[53] = 52;
            microcodes[54] = 169;
            microcodes[55] = 209;
            microcodes[56] = 0;
            microcodes[57] = 14;
            microcodes[58] = 229;
            microcodes[59] = 8520;
            microcodes[60] = 169;
            microcodes[61] = 206;
            microcodes[62] = 0;
            microcodes[63] = 14;
            microcodes[64] = 309;
            microcodes[65] = 169;
            microcodes[66] = 209;
            microcodes[67] = 0;
            microcodes[68] = 152;
            microcodes[69] = 205;
            microcodes[70] = 220;
            microcodes[71] = 223;
            microcodes[72] = 16;
            microcodes[73] = 209;
            microcodes[74] = 167;
            microcodes[75] = 255;
            microcodes[76] = 86;
            microcodes[77] = 206;
            microcodes[78] = 220;
            microcodes[79] = 155;
            microcodes[80] = 220;
            microcodes[81] = 26;
            microcodes[82] = 31;
            microcodes[83] = 360;
            microcodes[84] = 209;
            microcodes[85] = 646;
            microcodes[86] = 208;
            microcodes[87] = 358;
            microcodes[88] = 203;
            microcodes[89] = 14;
            microcodes[90] = 229;
            microcodes[91] = 8524;
            microcodes[92] = 215;
            microcodes[93] = 353;
            microcodes[94] = 205;
            microcodes[95] = 0;
            microcodes[96] = 152;
            microcodes[97] = 219;
            microcodes[98] = 20;
            microcodes[99] = 155;
            microcodes[100] = 202;
            microcodes[101] = 152;
            microcodes[102] = 209;
            microcodes[103] = 152;
            microcodes[104] = 168;
            microcodes[105] = 7;
            microcodes[106] = 57;
            microcodes[107] = 155;
            microcodes[108] = 191;
            microcodes[109] = 34;
            microcodes[110] = 94;
            microcodes[111] = 255;
            microcodes[112] = 1;
            microcodes[113] = 155;
            microcodes[114] = 152;
            microcodes[115] = 92;
            microcodes[116] = 80;
            microcodes[117] = 155;
            microcodes[118] = 216;
            microcodes[119] = 220;
            microcodes[120] = 26;
            microcodes[121] = 3;
            microcodes[122] = 360;
            microcodes[123] = 209;
            microcodes[124] = 646;
            microcodes[125] = 152;
            microcodes[126] = 205;
            microcodes[127] = 14;
            microcodes[128] = 229;
            microcodes[129] = 8468;
            microcodes[130] = 169;
            microcodes[131] = 155;
            microcodes[132] = 0;
            microcodes[133] = 14;
            microcodes[134] = 309;
            microcodes[135] = 307;
            microcodes[136] = 22;
            microcodes[137] = 24;
            microcodes[138] = 0;
            microcodes[139] = 152;
            microcodes[140] = 168;
            microcodes[141] = 255;
            microcodes[142] = 57;
            microcodes[143] = 155;
            microcodes[144] = 191;
            microcodes[145] = 152;
            microcodes[146] = 219;
            microcodes[147] = 57;
            microcodes[148] = 191;
            microcodes[149] = 2;
            microcodes[150] = 8;
            microcodes[151] = 20;
            microcodes[152] = 45;
    return microcodes;
    }

    /**
     * Returns, for each microcode entry, an x86 byte offset within the block; the values never
     * decrease, running from 1 up to getX86Length() (106).
     */
    public int[] getPositions() {
        int[] positions = new int[153];
            // Entries are paired, so both entries 0 and 1 fall at offset 1; every entry produced
            // from one x86 instruction shares that instruction's offset.
            positions[0] = 1;
            positions[1] = 1;
            positions[2] = 2;
            positions[3] = 2;
            positions[4] = 3;
            positions[5] = 3;
            positions[6] = 4;
            positions[7] = 4;
            positions[8] = 5;
            positions[9] = 5;
            positions[10] = 7;
            positions[11] = 7;
            positions[12] = 9;
            positions[13] = 9;
            // Entries 14 to 20 all have offset 12, so those seven microcodes belong to a single
            // x86 instruction and must not be split apart.
            positions[14] = 12;
            positions[15] = 12;
            positions[16] = 12;
            positions[17] = 12;
            positions[18] = 12;
            positions[19] = 12;
            positions[20] = 12;
            positions[21] = 18;
            positions[22] = 18;
            positions[23] = 18;
            positions[24] = 18;
            positions[25] = 18;
            positions[26] = 18;
            positions[27] = 20;
            positions[28] = 20;
            positions[29] = 20;
            positions[30] = 20;
            positions[31] = 20;
            positions[32] = 22;
            positions[33] = 22;
            positions[34] = 22;
            positions[35] = 22;
            positions[36] = 22;
            positions[37] = 27;
            positions[38] = 27;
            positions[39] = 27;
            positions[40] = 29;
            positions[41] = 29;
            positions[42] = 32;
            positions[43] = 32;
            positions[44] = 32;
            positions[45] = 32;
            positions[46] = 32;
            positions[47] = 32;
            positions[48] = 34;
            positions[49] = 34;
            positions[50] = 37;
            positions[51] = 37;
            positions[52] = 37;
            positions[53] = 37;
            positions[54] = 37;
            positions[55] = 37;
            positions[56] = 37;
            positions[57] = 43;
            positions[58] = 43;
            positions[59] = 43;
            positions[60] = 43;
            positions[61] = 43;
            positions[62] = 43;
            positions[63] = 45;
            positions[64] = 45;
            positions[65] = 45;
            positions[66] = 45;
            positions[67] = 45;
            positions[68] = 47;
            positions[69] = 47;
            positions[70] = 49;
            positions[71] = 49;
            positions[72] = 49;
            positions[73] = 49;
            positions[74] = 49;
            positions[75] = 54;
            positions[76] = 54;
            positions[77] = 54;
            positions[78] = 56;
            positions[79] = 56;
            positions[80] = 59;
            positions[81] = 59;
            positions[82] = 59;
            positions[83] = 59;
            positions[84] = 59;
            positions[85] = 59;
            positions[86] = 61;
            positions[87] = 61;
            // The jump from 61 to 68 marks a 7-byte gap in the x86 code with no entry before it,
            // because offsets advance only where an instruction's microcodes end.
            positions[88] = 68;
            positions[89] = 68;
            positions[90] = 68;
            positions[91] = 68;
            positions[92] = 68;
            positions[93] = 68;
            positions[94] = 68;
            positions[95] = 68;
            positions[96] = 70;
            positions[97] = 70;
            positions[98] = 70;
            positions[99] = 70;
            positions[100] = 70;
            positions[101] = 72;
            positions[102] = 72;
            positions[103] = 75;
            positions[104] = 75;
            positions[105] = 75;
            positions[106] = 75;
            positions[107] = 75;
            positions[108] = 75;
            positions[109] = 77;
            positions[110] = 77;
            positions[111] = 82;
            positions[112] = 82;
            positions[113] = 82;
            positions[114] = 84;
            positions[115] = 84;
            positions[116] = 84;
            positions[117] = 84;
            positions[118] = 84;
            positions[119] = 87;
            positions[120] = 87;
            positions[121] = 87;
            positions[122] = 87;
            positions[123] = 87;
            positions[124] = 87;
            positions[125] = 89;
            positions[126] = 89;
            positions[127] = 94;
            positions[128] = 94;
            positions[129] = 94;
            positions[130] = 94;
            positions[131] = 94;
            positions[132] = 94;
            positions[133] = 97;
            positions[134] = 97;
            positions[135] = 97;
            positions[136] = 97;
            positions[137] = 97;
            positions[138] = 97;
            positions[139] = 102;
            positions[140] = 102;
            positions[141] = 102;
            positions[142] = 102;
            positions[143] = 102;
            positions[144] = 102;
            positions[145] = 104;
            positions[146] = 104;
            positions[147] = 104;
            positions[148] = 104;
            // The last four entries sit at offset 106, the full block length, which makes the
            // final instruction end exactly where the block ends.
            positions[149] = 106;
            positions[150] = 106;
            positions[151] = 106;
            positions[152] = 106;
    return positions;
    }

}
