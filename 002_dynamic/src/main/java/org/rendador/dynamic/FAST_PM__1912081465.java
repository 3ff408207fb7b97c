/*
 * Runs a three-instruction, 15-byte run of guest code against a Processor in one call. First it
 * reads a dword through DS at 0x001f1390 and keeps it as the new EAX. It then reads a second dword
 * through DS from 0x001f0880, combined with that value by the ADDR_4EAX helper, and compares it
 * with zero. A conditional jump may then replace EIP. Register and flag results stay in locals and
 * reach proc only at the end, or just before a fault is handed on, so each fault path commits only
 * what the earlier instructions produced.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1912081465 extends ProtectedModeTemplateBlock {
    /**
     * Returns the count of instructions run, 3, the same value as getX86Count, on both the normal
     * and the fault paths.
     */
    public int execute(Processor proc) {
        int ecx;
        int x0;
        Segment s0;
        int r0;
        int EAX_MEM_RESET;
        int r1;
        boolean zf;
        int eip;
        // The segment and address are fetched afresh before each memory read, with s0 and x0
        // reused for every step.
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        x0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x001f1390);
        try {
            // A fault here comes before any instruction has finished, so EIP stays at the block
            // start and no register is committed.
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, x0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0x0, 0x001f1390);
            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return 3;
        }
        s0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        x0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001f0880);
        // EAX_MEM_RESET holds the loaded value as the new EAX and stays local until the block ends
        // or faults.
        EAX_MEM_RESET = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
        x0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(x0, EAX_MEM_RESET);
        try {
            r1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s0, x0);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 0x001f0880), EAX_MEM_RESET);
            // By now the first 5-byte instruction has finished, so EAX is committed and EIP moves
            // to offset 5, the first position in getPositions.
            proc.eax = EAX_MEM_RESET;
            proc.eip += 5;
            proc.handleProtectedModeException(e);
            return 3;
        }
        s0 = proc.cs;
        // The fall-through EIP is the block start plus the full length of 15. The jump helper
        // returns either this value or a CS-relative target built from the immediate 7 held in
        // ecx.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 15);
        ecx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(7);
        x0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        // Subtracting the immediate 0 leaves r0 equal to r1, so zf is true exactly when the second
        // read returned 0.
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r1, x0);
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r0);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(s0, eip, ecx, zf);
        } catch (ProcessorException e) {
            // The comparison has completed, so all its flags are committed before the fault is
            // handed on, with EIP left at offset 13, where the jump begins.
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r1), x0);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, x0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r1));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, x0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r1));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(of);
            proc.setSignFlag(sf);
            proc.setZeroFlag(zf);
            proc.setAuxiliaryCarryFlag(af);
            proc.setParityFlag(pf);
            proc.setCarryFlag(cf);
            proc.eax = EAX_MEM_RESET;
            proc.eip += 13;
            proc.handleProtectedModeException(e);
            return 3;
        }
        // On the normal path the other flags are derived only after the jump, since the jump needs
        // only zf.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r1), x0);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r0);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, x0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r1));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r0);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r0, x0, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r1));
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(of);
        proc.setSignFlag(sf);
        proc.setZeroFlag(zf);
        proc.setAuxiliaryCarryFlag(af);
        proc.setParityFlag(pf);
        proc.setCarryFlag(cf);
        // EIP is assigned from the jump helper's result rather than incremented, so a taken branch
        // lands directly on its target.
        proc.eip = eip;
        proc.eax = EAX_MEM_RESET;
        return 3;
    }

    public int getX86Length() {
        return 15;
    }


    public int getX86Count() {
        return 3;
    }

    /**
     * Each entry pairs with the entry at the same index in getPositions; both arrays hold 20
     * values.
     */
    public int[] getMicrocodes() {
        return new int[] {
                14,
                229,
                5008,
                169,
                155,
                0,
                14,
                229,
                2176,
                327,
                169,
                168,
                0,
                16,
                167,
                0,
                2,
                8,
                7,
                45};
    }

    /**
     * Each value is the byte offset where the instruction owning the matching microcode ends. Six
     * entries end at 5, ten at 13 and four at 15, one group for each of the three instructions.
     */
    public int[] getPositions() {
        return new int[] {
                5,
                5,
                5,
                5,
                5,
                5,
                13,
                13,
                13,
                13,
                13,
                13,
                13,
                13,
                13,
                13,
                15,
                15,
                15,
                15};
    }
}
