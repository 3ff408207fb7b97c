/*
 * Runs a fixed 14-byte sequence of five x86 instructions in protected mode as one straight-line
 * block. It stores ECX to a fixed DS offset, loads two dwords through DS at EAX and EDX into EBX
 * and ESI, and subtracts ESI from EBX only to compute flags. It then takes a conditional short
 * jump. Register and flag results stay in locals and are copied into the Processor only at the end
 * or in a fault handler, so each handler commits exactly the instructions finished before it.
 * execute returns 5 on every path, whether it completes or faults.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_658353980 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        int x86Count = 5;
        Segment ds;

        // On a fault, the registers completed so far are written back and eip is advanced to the faulting instruction
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039860);
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, reg0);
        } catch(ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2039860);
            // The store is the first instruction, so eip stays at the start of the block (offset
            // 0) and nothing is committed.
            cpu.eip=cpu.eip + 0;
            cpu.handleProtectedModeException(e0);
            return x86Count;
        }

        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.eax);
        int value0;
        try {
            value0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch(ProcessorException e1) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.eax);
            // The first load starts at byte 6, after the 6-byte store, and its EBX result is not
            // yet committed, so only eip moves.
            cpu.eip=cpu.eip + 6;
            cpu.handleProtectedModeException(e1);
            return x86Count;
        }

        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.edx);
        int value1;
        try {
            value1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch(ProcessorException e1) {
            // The first load has completed, so its EBX value is written back before the fault is
            // raised at byte 8.
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.edx);
            cpu.ebx=ebx;
            cpu.eip=cpu.eip + 8;
            cpu.handleProtectedModeException(e1);
            return x86Count;
        }

        // Both loaded values stay in locals here and reach cpu only at the end of the block or in
        // the jump's fault handler.
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(value0);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(value1);
        Segment cs = cpu.cs;

        // The fall-through address is eip plus the whole block length. For example, eip 0x1000
        // gives 0x100E, and the jump's target is derived from this and the 8-bit displacement 14.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 14);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(14);

        int ebxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        int esiValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi);
        // The difference only feeds the flags, and EBX keeps the loaded value. For example, EBX=5
        // and ESI=5 give 0, which sets the zero flag.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebxValue, esiValue);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        // reg2 carries the original EBX value that the overflow and carry computations need
        // alongside the difference.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebxValue);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, reg2);

        int targetEip;
        try {
            // Only zero, sign and overflow are computed before the jump. Carry, parity and
            // auxiliary are computed afterwards, on both paths.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, offset,
                    zflag, sflag, oflag);
        } catch(ProcessorException e2) {
            // A faulting jump still commits the full flag set from the completed subtraction and
            // both loaded registers, with eip at byte 12.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, esiValue);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi=esi;
            cpu.ebx=ebx;
            cpu.eip=cpu.eip + 12;
            cpu.handleProtectedModeException(e2);
            return x86Count;
        }

        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, esiValue);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, esiValue, reg2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by the jump result rather than advanced, which covers both the taken and
        // the fall-through case.
        cpu.eip = targetEip;
        cpu.esi = esi;
        cpu.ebx = ebx;
        return x86Count;
    }

    /**
     * This is the same 14 used to compute nextEip in execute.
     */
    public int getX86Length() {return 14;}

    public int getX86Count() {return 5;}

    /**
     * The array is parallel to getPositions, and both hold 24 entries.
     */
    public int[] getMicrocodes() {
        return new int[]{203, 14, 229, 8244, 161, 0, 14, 307, 169,
                200, 0, 14, 309, 169, 207, 0, 199, 272, 16, 167, 2, 8, 14, 156};
    }

    /**
     * Each microcode is paired with a byte offset in the block. The groups end at 6, 8, 10, 12 and
     * 14, the same instruction boundaries that execute uses.
     */
    public int[] getPositions() {
        return new int[]{6, 6, 6, 6, 6, 6, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 12,
                12, 12, 12, 14, 14, 14, 14};
    }

}
