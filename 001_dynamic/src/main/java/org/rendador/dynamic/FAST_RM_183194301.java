/*
 * Runs a fixed sequence of real-mode x86 instructions as one straight-line Java method. It works
 * on local copies of the processor's registers and flags and copies them back to the Processor
 * only when it leaves. execute stores AL to a stack-segment byte, reads bytes back and pushes AX.
 * It then combines two more bytes into AL through a clear, shift, mask and XOR, adjusts SP, and
 * ends with a conditional jump on the zero flag. Each memory access sits in its own try block
 * whose catch writes back the state reached at that point, advances eip by that point's offset and
 * passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields of its own; each call to execute starts from the Processor's
 * current registers, and the remaining methods only return fixed numbers and tables.
 */
public class FAST_RM_183194301 extends RealModeTemplateBlock
{
    /**
     * Returns 15 on every exit, the same value getX86Count reports, whether the block finishes or
     * stops in a catch. Registers are computed in locals and copied to cpu in one group at the end
     * or inside a catch, so the processor never sees a half-finished instruction.
     */
    public int execute(Processor cpu)
    {
        // SS and BP are read once and used for every address in the block; neither is written
        // back, since no step here changes them.
        Segment ss = cpu.ss;
        // eax is the working copy of EAX; each partial-register store passes in the whole value
        // and gets back the whole value, so this copy must be threaded through every store in
        // order.
        int eax = cpu.eax;
        int ebp = cpu.ebp;
        int addr0 = 0;
        int ecx = 0;
        int reg0 = 0;
        int eip = 0;
        int esp = 0;
        int reg1 = 0;
        // espAdded, espPushed, eaxLoaded, eaxShifted and incremented hold intermediate results
        // that later catch blocks or the final flag steps read again, so each must be set before
        // any path that uses it.
        int espAdded = 0;
        int espPushed = 0;
        int eaxLoaded = 0;
        int eaxShifted = 0;
        int incremented = 0;
        // Flags start false, but every exit calls all six flag setters, so only the values
        // assigned just before a write-back reach the processor.
        boolean cflag = false;
        boolean pflag = false;
        boolean aflag = false;
        boolean zflag = false;
        boolean sflag = false;
        boolean oflag = false;
        Segment seg0 = null;

        // Builds the address BP-4: the BP helper starts from 0, the byte-immediate helper adds -4
        // and the MASK16 helper limits it to 16 bits. If the mask keeps the low 16 bits, BP =
        // 0x0002 gives 0xFFFE rather than a negative offset.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        // reg0 takes AL so the following store writes one byte of EAX to SS at that address.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
	    try {
            // First memory access. Its catch writes back SP+4 and flags derived from that sum,
            // then advances eip by 3, the first value in getPositions.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0,addr0,reg0);
	    } catch (ProcessorException pe) {
            // write back the state for the faulting point, then let the processor handle the fault
            esp = cpu.esp;
            // SP+4 is computed from the live cpu.esp, because the local esp is still 0 here; every
            // flag below repeats the same sum, so all come from one value. Example: SP 0x0100
            // gives 0x0104.
            espAdded = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            // The address is rebuilt in the handler so addr0 matches the access that failed,
            // though addr0 itself is never written to the processor.
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAdded;
            // 3 is this point's byte offset within the 34-byte block.
            cpu.eip += 3;
            cpu.handleRealModeException(pe);
            return 15;
        }
        // Rebuilds BP-4 from a reset address rather than reusing addr0, so this read uses exactly
        // the location just written; the byte read back replaces reg0.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
	    try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,addr0);
	    } catch (ProcessorException pe) {
            // Same write-back as the first handler, except that eip advances by 6 instead of 3.
            esp = cpu.esp;
            espAdded = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            cflag = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
            oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -4);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAdded;
            cpu.eip += 6;
            cpu.handleRealModeException(pe);
            return 15;
        }
        // AL now holds the byte read back; eaxLoaded keeps this value so later handlers can
        // recompute the AND flags from it after eax has changed.
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        eaxLoaded = eax;
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
        // Masks AL with 7, keeping its low three bits: 0x5D becomes 0x05.
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        // reg0 takes the whole AX after masking, which is the 16-bit value the push below writes.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        // SP is read from the processor only now. espAdded is SP+4 (0x0100 gives 0x0104) and is
        // the base from which the push is made.
        esp = cpu.esp;
        espAdded = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)));
	    try {
            // Pushes AX through SS using espAdded. The helper receives the stack pointer but
            // returns nothing, so the moved pointer is computed separately by
            // esp_nef_PUSH_O16_A16_esp wherever it is needed.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,reg0,espAdded);
	    } catch (ProcessorException pe) {
            // On a failed push, parity, zero and sign come from the saved eaxLoaded AL ANDed with
            // 7, and carry and overflow come from the BITWISE helpers. cpu.esp gets espAdded
            // rather than a pushed value, and eip advances by 11.
            cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espAdded;
            cpu.eax = eax;
            cpu.eip += 11;
            cpu.handleRealModeException(pe);
            return 15;
        }
        // Loads the byte at BP-3 into reg0. It becomes AL only after the BP-12 load below
        // succeeds, so the catch of this load writes back eax without it.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -3);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
	    try {
            reg0 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0,addr0);
	    } catch (ProcessorException pe) {
            // A failure here comes after the push, so the handler stores espPushed, the pointer
            // after the push, and advances eip by 12.
            espPushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAdded);
            cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxLoaded), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -3);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espPushed;
            cpu.eax = eax;
            cpu.eip += 12;
            cpu.handleRealModeException(pe);
            return 15;
        }
        // BP-12 is read into reg1 rather than reg0 so the BP-3 byte in reg0 survives until it is
        // stored to AL.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(addr0, ebp);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -12);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
	    try {
            reg1 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_BYTE_seg0_addr0(seg0,addr0);
	    } catch (ProcessorException pe) {
            // The handler replays the steps that follow the BP-3 load in the main path: store AL,
            // clear AH, set CL to 4, shift AX and mask with 7. The registers written back then
            // match offset 23. The XOR with reg1 is left out because reg1 was never loaded.
            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
            ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4));
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(reg0, reg1);
            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
            // eaxShifted keeps AX right after the shift; the flags below are computed from its AL
            // masked with 7.
            eaxShifted = eax;
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
            eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
            espPushed = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAdded);
            cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxShifted), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            aflag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4)), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(4), RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
            zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxShifted), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxShifted), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7)));
            oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // Nested form of the BP-12 address steps, giving the same value as before the load.
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), -12));
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp = espPushed;
            // Only this handler and the final exit write ecx, because CL is set only after the
            // last load.
            cpu.ecx = ecx;
            cpu.eax = eax;
            cpu.eip += 23;
            cpu.handleRealModeException(pe);
            return 15;
        }
        // reg1 keeps the byte just loaded until it is XORed into AL
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        // XORs AH with itself, which always gives zero, so AH is cleared before the 16-bit shift
        // and no old AH bits move down into AL.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(eax));
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, reg0);
        // CL gets 4, while the rest of ECX, taken from cpu.ecx, is passed through the helper.
        ecx = RealModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(cpu.ecx, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4));
        // Worked example: a BP-3 byte of 0xAB gives AX 0x00AB. Shifting right by 4 gives 0x000A,
        // and AND 7 gives 0x02. XOR with a BP-12 byte of 0x03 then leaves AL = 0x01.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_CL_ecx(ecx));
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(7));
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), reg1);
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0);
        // The push moves SP on from espAdded; SP is then incremented twice, each increment reading
        // the result of the one before, so a pushed value P becomes P+1 and then P+2.
        esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(espAdded);
        esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp)));
        // incremented keeps the second increment's result because the auxiliary-carry flag below
        // is derived from it.
        incremented = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp));
        esp = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(esp, incremented);
        // ANDs AL with itself, which leaves AL unchanged; the result serves only to derive the
        // zero, sign and parity flags.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax), RealModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax));
        zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        // eip first moves past the whole 34-byte block; the jump helper then takes 163 and the
        // zero flag from the AND above and returns the final eip.
        eip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 34);
        eip = RealModeUCodeStaticMethods.eip_nef_JZ_O16_eip_reg0_zflag(eip, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(163), zflag);
        // Carry and overflow come from the BITWISE helpers with no operand, parity and sign from
        // the AND result, and auxiliary carry from the second increment.
        cflag = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        aflag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(incremented);
        sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
        oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        addr0 = RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All state is copied to the processor together at the end: the six flags first, then eip,
        // esp, ecx and eax, the only registers the block changes.
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return 15;
    }

    /**
     * 34 matches the EIP update in execute and the last entry of getPositions; changing one needs
     * the others changed too.
     */
    public int getX86Length()
    {
        return 34;
    }

    /**
     * 15 matches the value execute returns on every exit.
     */
    public int getX86Count()
    {
        return 15;
    }

    /**
     * Returns a new 84-entry array on each call, the same length as getPositions. The immediates
     * used in execute, -4, -3, -12 and 163, appear among its values.
     */
    public int[] getMicrocodes()
    {
        int[] microCodes = new int[84];
        microCodes[0] = 19;
        microCodes[1] = 27;
        microCodes[2] = 4;
        microCodes[3] = 20;
        microCodes[4] = 33;
        microCodes[5] = 35;
        microCodes[6] = 34;
        microCodes[7] = 5;
        microCodes[8] = 7;
        microCodes[9] = 3;
        microCodes[10] = -4;
        microCodes[11] = 1;
        microCodes[12] = 66;
        microCodes[13] = 0;
        microCodes[14] = 5;
        microCodes[15] = 7;
        microCodes[16] = 3;
        microCodes[17] = -4;
        microCodes[18] = 1;
        microCodes[19] = 22;
        microCodes[20] = 24;
        microCodes[21] = 0;
        microCodes[22] = 34;
        microCodes[23] = 26;
        microCodes[24] = 7;
        microCodes[25] = 57;
        microCodes[26] = 24;
        microCodes[27] = 39;
        microCodes[28] = 6;
        microCodes[29] = 4;
        microCodes[30] = 5;
        microCodes[31] = 7;
        microCodes[32] = 3;
        microCodes[33] = -3;
        microCodes[34] = 1;
        microCodes[35] = 22;
        microCodes[36] = 24;
        microCodes[37] = 0;
        microCodes[38] = 46;
        microCodes[39] = 68;
        microCodes[40] = 41;
        microCodes[41] = 60;
        microCodes[42] = 39;
        microCodes[43] = 8;
        microCodes[44] = 4;
        microCodes[45] = 94;
        microCodes[46] = 6;
        microCodes[47] = 92;
        microCodes[48] = 96;
        microCodes[49] = 12;
        microCodes[50] = 97;
        microCodes[51] = 34;
        microCodes[52] = 26;
        microCodes[53] = 7;
        microCodes[54] = 57;
        microCodes[55] = 24;
        microCodes[56] = 39;
        microCodes[57] = 34;
        microCodes[58] = 5;
        microCodes[59] = 7;
        microCodes[60] = 3;
        microCodes[61] = -12;
        microCodes[62] = 1;
        microCodes[63] = 88;
        microCodes[64] = 41;
        microCodes[65] = 24;
        microCodes[66] = 39;
        microCodes[67] = 0;
        microCodes[68] = 19;
        microCodes[69] = 54;
        microCodes[70] = 33;
        microCodes[71] = 56;
        microCodes[72] = 19;
        microCodes[73] = 54;
        microCodes[74] = 33;
        microCodes[75] = 56;
        microCodes[76] = 34;
        microCodes[77] = 73;
        microCodes[78] = 57;
        microCodes[79] = 39;
        microCodes[80] = 2;
        microCodes[81] = 13;
        microCodes[82] = 163;
        microCodes[83] = 104;
        return microCodes;
    }

    /**
     * positions[i] goes with microCodes[i]. The values never decrease, run from 3 to 34, and
     * include each eip offset used in execute's handlers (3, 6, 11, 12, 23).
     */
    public int[] getPositions()
    {
        int[] positions = new int[84];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 6;
        positions[7] = 6;
        positions[8] = 6;
        positions[9] = 6;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        positions[20] = 9;
        positions[21] = 9;
        positions[22] = 11;
        positions[23] = 11;
        positions[24] = 11;
        positions[25] = 11;
        positions[26] = 11;
        positions[27] = 11;
        positions[28] = 12;
        positions[29] = 12;
        positions[30] = 15;
        positions[31] = 15;
        positions[32] = 15;
        positions[33] = 15;
        positions[34] = 15;
        positions[35] = 15;
        positions[36] = 15;
        positions[37] = 15;
        positions[38] = 17;
        positions[39] = 17;
        positions[40] = 17;
        positions[41] = 17;
        positions[42] = 17;
        positions[43] = 19;
        positions[44] = 19;
        positions[45] = 19;
        positions[46] = 21;
        positions[47] = 21;
        positions[48] = 21;
        positions[49] = 21;
        positions[50] = 21;
        positions[51] = 23;
        positions[52] = 23;
        positions[53] = 23;
        positions[54] = 23;
        positions[55] = 23;
        positions[56] = 23;
        positions[57] = 26;
        positions[58] = 26;
        positions[59] = 26;
        positions[60] = 26;
        positions[61] = 26;
        positions[62] = 26;
        positions[63] = 26;
        positions[64] = 26;
        positions[65] = 26;
        positions[66] = 26;
        positions[67] = 26;
        positions[68] = 27;
        positions[69] = 27;
        positions[70] = 27;
        positions[71] = 27;
        positions[72] = 28;
        positions[73] = 28;
        positions[74] = 28;
        positions[75] = 28;
        positions[76] = 30;
        positions[77] = 30;
        positions[78] = 30;
        positions[79] = 30;
        positions[80] = 34;
        positions[81] = 34;
        positions[82] = 34;
        positions[83] = 34;
        return positions;
    }

    /**
     * Lists toString() followed by one "index: value" line per microcode, so the 84 entries give
     * 85 lines, each ending in a newline.
     */
    public String getDisplayString()
    {
        StringBuilder res = new StringBuilder();
        res.append(toString()).append('\n');
        int[] ucodes = getMicrocodes();
        for(int i = 0; i < ucodes.length; i++)
            res.append(i).append(": ").append(ucodes[i]).append('\n');
        return res.toString();
    }

}
