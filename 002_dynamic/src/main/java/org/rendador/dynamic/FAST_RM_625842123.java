/*
 * Runs two real-mode instructions on code-segment memory. First it reads the byte at CS:1141, ORs
 * in 1 and stores it back; then it reads a 16-bit offset and a 16-bit segment from CS:2120 and
 * performs a far jump. Each memory step sits in its own try block. On a ProcessorException,
 * whatever the earlier instruction finished is committed, eip is moved to the faulting
 * instruction, and the exception goes to handleRealModeException. Flags, cs and eip reach the
 * processor only after both steps succeed, while the byte store takes effect inside the first
 * step.
 */
package org.rendador.dynamic;

public class FAST_RM_625842123 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor __processor)
    {
//BEGIN METHOD INSTANCE
        {
            // The normal path and both exception paths return this count of 2, matching
            // getX86Count.
            int t_int_1 = 2;

            {
                int t_reg0_1;

                int t_reg0_2;

                int t_addr0_1;

                org.rendador.emulator.processor.Segment t_seg0_1;

                org.rendador.emulator.processor.Segment t_cs_1;

                int t_reg1_1;

                org.rendador.emulator.processor.Segment t_cs_2;

                boolean cflag_1;

                boolean pflag_2;

                boolean oflag_3;

                boolean zflag_4;

                boolean sflag_5;

                int eip_1;

                // cs is read once and reused for both segment loads and as the far jump's
                // old-segment argument, so both instructions address the same segment object.
                t_cs_1 = __processor.cs;
                t_seg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(t_cs_1);
                // The address starts from 0 plus 1141 and passes through ADDR_MASK16 before any
                // memory access uses it.
                t_addr0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1141);
                t_addr0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t_addr0_1);
                // If the load or the store faults, no flags, cs or eip have been written yet, so
                // eip is left at the first instruction by adding 0.
                try {
                    t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(t_seg0_1, t_addr0_1);
                    t_reg1_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1);
                    t_reg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(t_reg0_1, t_reg1_1);
                    org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(t_seg0_1, t_addr0_1, t_reg0_1);
                }
                catch(org.rendador.emulator.processor.ProcessorException e) {
                    __processor.eip += 0;
                    __processor.handleRealModeException(e);
                    return t_int_1;
                }

                t_seg0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_CS_cs(t_cs_1);
                // 2120 addresses the word holding the jump's new offset; the segment word is read
                // from this address combined with 2 through ADDR_IB.
                t_addr0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2120);
                t_addr0_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(t_addr0_1);
                try {
                    // The new offset goes into t_reg0_2 so that t_reg0_1 still holds the OR result
                    // the flag calculations need.
                    t_reg0_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(t_seg0_1, t_addr0_1);
                    t_reg1_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(t_seg0_1, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t_addr0_1, 2));
                    // The new cs is only computed here; it is stored after the try, so a fault
                    // leaves the processor's cs untouched.
                    t_cs_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cs_hef_JUMP_FAR_O16_reg1_cs(t_reg1_1, t_cs_1);
                }
                catch(org.rendador.emulator.processor.ProcessorException e) {
                    // A fault here comes after the first instruction has already stored its byte.
                    // Its flags are therefore committed as well, and eip is advanced by 6, the
                    // boundary that getPositions gives for the first instruction, so the exception
                    // is reported at the far jump.
                    cflag_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                    pflag_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t_reg0_1);
                    zflag_4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t_reg0_1);
                    sflag_5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t_reg0_1);
                    oflag_3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                    __processor.setOverflowFlag(oflag_3);
                    __processor.setSignFlag(sflag_5);
                    __processor.setZeroFlag(zflag_4);
                    __processor.setParityFlag(pflag_2);
                    __processor.setCarryFlag(cflag_1);
                    __processor.eip += 6;
                    __processor.handleRealModeException(e);
                    return t_int_1;
                }

                // eip comes from the loaded offset word alone; the current eip plays no part in
                // the target.
                eip_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JUMP_FAR_O16_reg0(t_reg0_2);
                // All five flags derive only from the 8-bit OR result in t_reg0_1, not from
                // anything the far jump loaded.
                cflag_1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
                pflag_2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(t_reg0_1);
                zflag_4 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(t_reg0_1);
                sflag_5 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(t_reg0_1);
                oflag_3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
                org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                // cs, the flags and eip go out together once both try blocks have passed.
                __processor.cs = t_cs_2;
                __processor.setOverflowFlag(oflag_3);
                __processor.setSignFlag(sflag_5);
                __processor.setZeroFlag(zflag_4);
                __processor.setParityFlag(pflag_2);
                __processor.setCarryFlag(cflag_1);
                __processor.eip = eip_1;

                return t_int_1;
            }
        }
//END METHOD INSTANCE
    }

    /**
     * Eleven bytes cover both instructions; the first ends at 6, as the exception path's eip += 6
     * and getPositions show.
     */
    public int getX86Length() {
        return 11;
    }

    public int getX86Count() {
        return 2;
    }

    public int[] getMicrocodes() {
        int[] x = new int[22];
        x[0] = 76;
        x[1] = 49;
        x[2] = 1141;
        x[3] = 1;
        x[4] = 22;
        x[5] = 26;
        x[6] = 1;
        x[7] = 84;
        x[8] = 66;
        x[9] = 39;
        x[10] = 0;
        x[11] = 2;
        x[12] = 76;
        x[13] = 49;
        x[14] = 2120;
        x[15] = 1;
        x[16] = 9;
        x[17] = 3;
        x[18] = 2;
        x[19] = 52;
        x[20] = 142;
        x[21] = 0;
        return x;
    }

    /**
     * Positions pair one-to-one with getMicrocodes: the first 11 entries carry 6 and the last 11
     * carry 11, the block's full length.
     */
    public int[] getPositions() {
        int[] x = new int[22];
        x[0] = 6;
        x[1] = 6;
        x[2] = 6;
        x[3] = 6;
        x[4] = 6;
        x[5] = 6;
        x[6] = 6;
        x[7] = 6;
        x[8] = 6;
        x[9] = 6;
        x[10] = 6;
        x[11] = 11;
        x[12] = 11;
        x[13] = 11;
        x[14] = 11;
        x[15] = 11;
        x[16] = 11;
        x[17] = 11;
        x[18] = 11;
        x[19] = 11;
        x[20] = 11;
        x[21] = 11;
        return x;
    }
}
