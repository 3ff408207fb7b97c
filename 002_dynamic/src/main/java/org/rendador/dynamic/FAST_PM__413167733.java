/*
 * Runs a two-instruction x86 protected-mode block directly against the Processor. It reads a byte
 * at DS:ECX+196, ANDs it with 4 and keeps only the flags, then takes or skips a conditional
 * relative jump decided by the zero flag. Each step goes through ProtectedModeUCodeStaticMethods
 * helpers working on local copies, and the CPU's flags and eip are written only once the jump
 * target is known. A ProcessorException at either step commits the finished work, puts eip on the
 * faulting instruction and passes the exception to handleProtectedModeException. The metadata
 * methods describe the same 9-byte, 2-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__413167733 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock 
{
    public int execute(Processor cpu)
    {
        int reg0, reg1;
        Segment seg0;
        int addr0;
        boolean cflag, pflag, sflag, zflag, oflag;
        // _idcr equals getX86Count and is returned on every path, the fault exits included.
        int _idcr = 2;
        seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        // The effective address is ECX plus the displacement 196 within DS; with ECX = 0x100 it is
        // 0x1C4.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 196);
        try {
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe) {
            // on a fault, commit what the earlier instructions did and leave eip at the faulting one
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), 196);
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        seg0 = cpu.cs;
        // addr0 is eip advanced past all 9 bytes of the block, the fall-through point that a
        // relative jump is taken from.
        addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9);
        reg1 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(9);
        // The AND result replaces reg0 but is never stored back to memory, so only the flags
        // survive; for a byte of 0x06, 0x06 & 4 = 4, so zflag is false.
        zflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(4)));
        try {
            // The jump helper chooses its result from addr0, reg1 and zflag, and it can throw, so
            // no flag has reached the Processor yet.
            addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, addr0, reg1, zflag);
        }
        catch (ProcessorException pe) {
            // The first instruction had finished, so its flags are built from reg0 and committed
            // before the fault is handled.
            cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            // 7 is where the first instruction ends in getPositions, so eip lands on the jump that
            // faulted.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return _idcr;
        }
        cflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        sflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // addr0 now holds the address the jump helper chose, either the fall-through or the jump
        // target.
        cpu.eip = addr0;
        return _idcr;
    }

    public int getX86Length() {return 9;}
    public int getX86Count() {return 2;}
    /**
     * Each microcode pairs with the getPositions entry at the same index; both arrays hold 14
     * values.
     */
    public int[] getMicrocodes() { return new int[] {14, 308, 229, 196, 22, 26, 4, 57, 39, 0, 2, 8, 9, 23}; }
    /**
     * Each entry is the byte offset where that microcode's instruction ends: 7 for the first
     * instruction and 9, the block length, for the jump.
     */
    public int[] getPositions()  { return new int[] {7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 9, 9, 9, 9}; }
}
