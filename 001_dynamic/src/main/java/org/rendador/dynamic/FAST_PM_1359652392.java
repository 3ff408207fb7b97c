/*
 * Runs a fixed run of five guest instructions as one block: it ANDs DL with a byte read from DS at
 * immediate offset 2667505, and reads a second byte from DS at immediate offset 2678993 into AL.
 * It then masks that value with 32 and then with 255, and takes a conditional jump chosen by the
 * zero flag of the result. Intermediate values stay in locals, and the Processor is written only
 * once every call that can throw has succeeded. Each catch block commits exactly the instructions
 * that finished before its fault, moves eip to match, and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1359652392 extends ProtectedModeTemplateBlock {
   public int execute(Processor cpu) {
        Segment ds;
        // The DS segment is read once into ds and reused for the second load, so both byte reads
        // go through the same segment object.
        Segment firstSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int firstAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667505);
        int memByte1;
        try {
            memByte1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(firstSeg, firstAddr);
        } catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2667505);
            cpu.eip += 0;
            // A fault on the very first read happens before any instruction finishes, so no
            // register or flag is written and eip stays at the block start before the handler
            // runs.
            cpu.handleProtectedModeException(e0);
            return 5;
        }
        Segment secondSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address is built from the reset result of addr0_nef_MEM_RESET plus the
        // immediate, not from the first address.
        int secondAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
        int memByte0;
        try {
            memByte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(secondSeg, secondAddr);
        } catch (ProcessorException e1) {
            // commit the preceding AND on DL before raising the fault
            int edx;
            // Only the first instruction is complete here: DL receives the AND with memByte1, but
            // EAX is left alone because the AL load itself failed.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx = cpu.edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), memByte1));
            // The flags use the 8-bit variants because the finished AND works on DL, a byte
            // register.
            boolean carry8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity8 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), memByte1));
            boolean zero8 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), memByte1));
            boolean sign8 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), memByte1));
            boolean overflow8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2678993);
            cpu.setOverflowFlag(overflow8);
            cpu.setSignFlag(sign8);
            cpu.setZeroFlag(zero8);
            cpu.setParityFlag(parity8);
            cpu.setCarryFlag(carry8);
            cpu.edx = faultEdx;
            // Advancing eip by 6 skips past the committed first instruction; 6 is the positions
            // value for microcode indices 0 to 8.
            cpu.eip += 6;
            cpu.handleProtectedModeException(e1);
            return 5;
        }
        int eaxWithAl;
        int andResult;
        // AL is loaded with memByte0, ANDed with the byte immediate 32 and stored back into AL,
        // then all of EAX is ANDed with 255. For example, a loaded byte with bit 5 clear gives 0
        // after the first AND, so andResult and newEax are 0.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(
                        eaxWithAl = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(cpu.eax, memByte0),
                        ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxWithAl),
                                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(32)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
        int edx;
        // The normal path computes the same DL result that the first fault handler commits.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx = cpu.edx,
                ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), memByte1));
        Segment cs = cpu.cs;
        // The base for the jump is eip + 0x14, which is 20 and equals getX86Length, so the offset
        // of 6 counts from the end of the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 0x14);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // zero32 comes from andResult, the last flag-setting value, and it both selects the branch
        // and becomes the committed zero flag.
        boolean zero32 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        int branchEip;
        try {
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero32);
        } catch (ProcessorException e2) {
            // commit every instruction before the jump, then raise the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(andResult);
            // Four instructions are done when the jump faults, so EAX, DL and the 32-bit flags
            // from andResult are all committed. eip advances 18, the positions value for indices
            // 21 to 26.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx), memByte1));
            boolean carry32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity32 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign32 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow32);
            cpu.setSignFlag(sign32);
            cpu.setZeroFlag(zero32);
            cpu.setParityFlag(parity32);
            cpu.setCarryFlag(carry32);
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            cpu.eip += 18;
            cpu.handleProtectedModeException(e2);
            return 5;
        }
        // Only the 32-bit flags are computed on this path, because the final AND overwrites the
        // flags the DL AND would have set.
        boolean carry32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity32 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign32 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Processor state is written only after the last call that can throw, so a fault never
        // leaves a half-applied set of registers except the ones a catch block commits on purpose.
        cpu.setOverflowFlag(overflow32);
        cpu.setSignFlag(sign32);
        cpu.setZeroFlag(zero32);
        cpu.setParityFlag(parity32);
        cpu.setCarryFlag(carry32);
        cpu.eip = branchEip;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        // Every exit path, faulting or not, returns 5, the same as getX86Count.
        return 5;
   }

   /**
    * 20 matches the eip offset used for nextEip and the last entry of getPositions.
    */
   public int getX86Length() { return 20; }
   public int getX86Count() { return 5; }

        public int[] getMicrocodes() {
        // The 31 entries are read back in order by getDisplayString. Index 3 and index 11 hold the
        // same immediates that execute uses as addresses, and index 23 holds the 255 mask.
        int[] codes = new int[31];
        codes[0] = 110;
        codes[1] = 14;
        codes[2] = 229;
        codes[3] = 2667505;
        codes[4] = 88;
        codes[5] = 57;
        codes[6] = 115;
        codes[7] = 39;
        codes[8] = 0;
        codes[9] = 14;
        codes[10] = 229;
        codes[11] = 2678993;
        codes[12] = 22;
        codes[13] = 24;
        codes[14] = 0;
        codes[15] = 34;
        codes[16] = 26;
        codes[17] = 32;
        codes[18] = 57;
        codes[19] = 24;
        codes[20] = 39;
        codes[21] = 152;
        codes[22] = 168;
        codes[23] = 255;
        codes[24] = 57;
        codes[25] = 155;
        codes[26] = 191;
        codes[27] = 2;
        codes[28] = 8;
        codes[29] = 6;
        codes[31-1] = 23;
        return codes;
        }

        public int[] getPositions() {
        // One entry per microcode index, in the same order as getMicrocodes. The values never
        // decrease (6, 11, 13, 18, 20) and end at getX86Length; the eip advances of 6 and 18 in
        // the fault handlers are among them.
        int[] array = new int[31];
        array[0] = 6;
        array[1] = 6;
        array[2] = 6;
        array[3] = 6;
        array[4] = 6;
        array[5] = 6;
        array[6] = 6;
        array[7] = 6;
        array[8] = 6;
        array[9] = 11;
        array[10] = 11;
        array[11] = 11;
        array[12] = 11;
        array[13] = 11;
        array[14] = 11;
        array[15] = 13;
        array[16] = 13;
        array[17] = 13;
        array[18] = 13;
        array[19] = 13;
        array[20] = 13;
        array[21] = 18;
        array[22] = 18;
        array[23] = 18;
        array[24] = 18;
        array[25] = 18;
        array[26] = 18;
        array[27] = 20;
        array[28] = 20;
        array[29] = 20;
        array[31-1] = 20;
        return array;
        }

        public String getDisplayString()
        {
        // The output is toString() on one line, followed by one "index: value" line for each
        // microcode.
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');
        int[] arr = getMicrocodes();
        for (int i = 0; i < arr.length; i++)
            sb.append(i).append(": ").append(arr[i]).append('\n');
        return sb.toString();
        }
}
