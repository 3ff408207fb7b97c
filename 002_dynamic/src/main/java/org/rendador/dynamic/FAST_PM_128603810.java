/*
 * Runs a fixed four-instruction x86 sequence in protected mode. It reads a 16-bit word at DS:ECX+2
 * and sign-extends it into EAX, then adds ESI, compares the sum with 200 and takes a short
 * signed-greater-than jump. Every intermediate value stays in locals and is written to the
 * Processor only when execute returns or a ProcessorException is caught, so the handler sees the
 * state as of the faulting instruction. getX86Length and getX86Count report 13 bytes and 4
 * instructions, and the two table getters return fixed arrays of 22 entries each.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_128603810 extends ProtectedModeTemplateBlock {

    /**
     * Returns clockCounter, 4 on every exit. The two try blocks are the only places a
     * ProcessorException is caught, and each catch commits the state reached before the faulting
     * instruction and then calls handleProtectedModeException.
     */
    public int execute(Processor cpu) {
        int clockCounter = 4;

        Segment seg0_0, seg0_1;
        int reg0_0, reg0_1, reg0_2, reg0_3, reg1_0, reg1_1, reg2_1, eip_1, addr0_0;
        boolean oflag_1;
        boolean sflag_1;
        boolean zflag_1;
        boolean aflag_1;
        boolean pflag_1;
        boolean cflag_1;

        seg0_0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is built in two steps: start from 0 and add ECX, then add the byte
        // displacement 2.
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 2);
        try {
            reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException e) {
            // The memory read is the first instruction, so nothing has been committed yet. The
            // address is recomputed and EIP is moved back by 0 bytes, so it still names this first
            // instruction when the handler runs.
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_0, 2);
            cpu.eip -=0;
            cpu.handleProtectedModeException(e);
            return clockCounter;
        }
        // Sign extension keeps the sign of the 16-bit value, so 0xFFFE becomes 0xFFFFFFFE (-2) and
        // 0x0005 stays 5.
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0_0);
        // The EAX store and reload only pass the value between locals. cpu.eax itself is not
        // assigned until the normal exit or the second catch.
        reg0_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_0);
        reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(cpu.esi);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_0, reg1_0);
        // reg0_0 now holds the new EAX value
        reg0_0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_0);
        seg0_1 = cpu.cs;
        // eip_1 is the address past all 13 bytes, which is the fall-through target. reg0_1 holds
        // the offset 5 that the jump adds to it when taken.
        eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 13);
        reg0_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(5);

        reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(reg0_0);
        reg1_1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(200);
        // The compare computes EAX minus 200 only for its flags and then discards it, so EAX keeps
        // the sum. For example, EAX 150 gives -50, which clears zero and sets sign.
        reg0_3 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_2, reg1_1);
        // Only zero, sign and overflow, the flags JG reads, are computed before the jump. Carry,
        // parity and auxiliary are computed afterwards, in both exit paths.
        zflag_1 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
        sflag_1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
        reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_2);
        oflag_1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg2_1);
        try {
            // JG is taken when zero is clear and sign equals overflow. With EAX 150, sign is set
            // and overflow is clear, so execution falls through to eip_1.
            eip_1 = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0_1, eip_1, reg0_1, zflag_1, sflag_1, oflag_1);
        } catch (ProcessorException e) {
            // The jump faulted after the compare had finished, so all six flags and EAX are
            // committed. EIP then advances 11 bytes, 13 minus the 2-byte short jump, so it points
            // at the jump itself.
            cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_1);
            pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
            aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg2_1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_1);
            cpu.setSignFlag(sflag_1);
            cpu.setZeroFlag(zflag_1);
            cpu.setAuxiliaryCarryFlag(aflag_1);
            cpu.setParityFlag(pflag_1);
            cpu.setCarryFlag(cflag_1);
            cpu.eax = reg0_0;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return clockCounter;
        }
        cflag_1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_1);
        pflag_1 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_3);
        aflag_1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_3, reg1_1, reg2_1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_1);
        cpu.setSignFlag(sflag_1);
        cpu.setZeroFlag(zflag_1);
        cpu.setAuxiliaryCarryFlag(aflag_1);
        cpu.setParityFlag(pflag_1);
        cpu.setCarryFlag(cflag_1);
        // The normal exit commits the branch target and the sum in EAX. ESI, ECX and memory are
        // only read in this block.
        cpu.eip = eip_1;
        cpu.eax = reg0_0;
        return clockCounter;
    }

    public int getX86Length() {
        return 13;
    }

    public int getX86Count() {
        return 4;
    }

    public int[] getMicrocodes() {
        int[] microcodes = {
            0xe, 0x134, 0x3, 0x2, 0x9, 0x212, 0x9b, 0x0, 
            0x98, 0x110, 0x14, 0x9b, 0xca, 0x98, 0xa8, 0xc8, 
            0x10, 0xa7, 0x2, 0x8, 0x5, 0x8a, 
        };
        return microcodes;
    }

    public int[] getPositions() {
        int[] positions = {
            0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 0x4, 
            0x6, 0x6, 0x6, 0x6, 0x6, 0xb, 0xb, 0xb, 
            0xb, 0xb, 0xd, 0xd, 0xd, 0xd, 
        };
        return positions;
    }
}
