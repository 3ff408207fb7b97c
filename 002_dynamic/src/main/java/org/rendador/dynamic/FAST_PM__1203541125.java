/*
 * Reads a 32-bit value through DS at EBX plus 116, subtracts the immediate 0 through the subtract
 * helper, and takes a not-zero jump with displacement 35. The memory read and the jump each sit in
 * their own try, giving two fault exits. A fault on the read leaves EIP and every flag untouched.
 * A fault on the jump first moves EIP by 4 and stores the flags. On the jump-fault and normal
 * paths, addr0_nef_MEM_RESET is called before any flag is written, and every exit returns the
 * count 2.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1203541125 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int x86Count = 2;

        Segment cs;
        Segment s0;
        int a0;
        int nextEip;
        int disp;
        int r0;
        int r1;
        int r2;
        int res;
        boolean zf;

        // LOAD_SEG_DS_ds
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);

        // ADDR_EBX
        // ADDR_IB_addr0_immediate
        a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx), 116);
        // LOAD0_MEM_DWORD_seg0_addr0
        try {
           // a0 comes from nesting the immediate address helper around the EBX helper with a
           // starting address of 0. For example, EBX 0x1000 gives 0x1000 plus 116 if the helpers
           // simply add.
           r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, a0);

        } catch(ProcessorException e) {
           a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0, processor.ebx), 116);
           // Adds 0 because the read belongs to the first instruction. EIP therefore stays at the
           // block start, and no flags are set, since no subtraction has happened.
           processor.eip += 0;
           processor.handleProtectedModeException(e);
           return x86Count;
        }

        // LOAD_SEG_CS_cs
        cs = processor.cs;

        // EIP_UPDATE
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 6);

        // LOAD0_IB_immediate
        disp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(35);

        // LOAD1_ID_immediate
        r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);

        // SUB_reg0_reg1
        res = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        // SUB_O32_FLAGS_reg0
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(res);

        // JNZ_O8_cs_eip_reg0_zflag
        try {
            // Reached only once r0 holds the loaded value; nextEip was computed from the full
            // length 6.
            processor.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, disp, zf);

        } catch (ProcessorException e) {
            // Adds 4, the position of the first ten microcodes, placing EIP after the finished
            // compare so that its flags below are committed too.
            processor.eip += 4;
            // FLAGS
            // SUB_O32_FLAGS_reg0_reg1_reg2
            r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
            // Called on this path before the flags, in the same order as the normal path below.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1));
            processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res));
            processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
            processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res));
            processor.setZeroFlag(zf);
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        // FLAGS
        // SUB_O32_FLAGS_reg0_reg1_reg2
        r2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r0);
        // This is the normal exit: flags are stored only after EIP has taken the jump helper's
        // result.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setCarryFlag(ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r2, r1));
        processor.setParityFlag(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(res));
        processor.setAuxiliaryCarryFlag(ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
        processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(res, r1, r2));
        processor.setSignFlag(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(res));
        processor.setZeroFlag(zf);

        return x86Count;
    }

    public int getX86Length() {
        return 6;
    }

    public int getX86Count() {
        return 2;
    }

    /**
     * Literals from execute reappear here: the address offset 116 at index 3 and the displacement
     * 35 at index 12.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[14];

        microcodes[0] = 14;
        microcodes[1] = 310;
        microcodes[2] = 3;
        microcodes[3] = 116;
        microcodes[4] = 169;
        microcodes[5] = 168;
        microcodes[6] = 0;
        microcodes[7] = 16;
        microcodes[8] = 167;
        microcodes[9] = 0;
        microcodes[10] = 2;
        microcodes[11] = 8;
        microcodes[12] = 35;
        microcodes[13] = 23;

        return microcodes;
    }

    /**
     * The first ten entries carry 4, the first instruction's end and the amount added on a jump
     * fault. The last four carry 6, the total from getX86Length.
     */
    public int[] getPositions() {
        int[] positions = new int[14];

        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;

        return positions;
    }
}
