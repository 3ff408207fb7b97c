/*
 * Runs a fixed sequence of five guest instructions against a Processor in one execute call. It
 * works on Java locals and copies them into the cpu registers only when a path ends. It reads a
 * dword from the stack segment at ESP plus 1280 for EBX and derives EAX from EDX. It then reads
 * from ESP plus that EAX to produce EDX, subtracts -2, and passes the zero result to a branch
 * helper that chooses the next EIP. Each memory access and the branch has its own try block, and
 * on a ProcessorException only finished state is committed, EIP is moved to the failing
 * instruction and the cpu's handler runs.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1614582389 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, including each fault exit, returns 5, the same count getX86Count reports.
     */
    public int execute(Processor cpu)
    {
        Segment ss, cs, seg0;
        // eax, ebx and edx shadow the cpu registers for the whole block and reach the Processor
        // only in the writes just before a return, so an early fault leaves the later ones
        // untouched.
        int esp, addr0, eax, ebx, edx;
        int reg0, reg1, reg2, minuend, jumpOffset;
        boolean zflag;
        // Holds the candidate next EIP: it starts as cpu.eip advanced past the 18-byte block and
        // is then replaced by whatever the branch helper returns.
        int jcz_cs_eip_eip;


        ss = cpu.ss;

        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        esp = cpu.esp;
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
        // The address is built from zero, plus ESP, plus the immediate 1280.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1280);
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 1280);
            // Adding 0 keeps EIP on the first instruction because nothing has completed, and no
            // register is written since ebx and eax hold nothing new yet.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        /* loaded dword, stored to EBX later */
        ebx = reg0;
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0);
        // The address accumulator is reset so nothing from the ESP+1280 sum carries into the
        // second address.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp);
        // The second address is ESP plus the EAX just derived from EDX, so this read depends on
        // the previous step.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
        try
        {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(addr0, esp);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, eax);
            // ebx and eax are committed because their instructions finished before this read; edx
            // is not, since its new value would come from the read that failed.
            cpu.ebx = ebx;
            cpu.eax = eax;
            // 9 is where the second run of getPositions ends, so EIP lands on the instruction
            // whose read faulted.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 5;
        }
        edx = ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(reg0);
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edx);
        ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
        cs = cpu.cs;
        // 18 is the byte count getX86Length returns, so the fall-through value is the byte just
        // past the block.
        jcz_cs_eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 18);
        jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(11);
        minuend = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-2);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(minuend, reg1);
        // Only the zero result is computed before the branch because the JNZ helper needs nothing
        // else; the other five flags wait until the branch has returned or thrown.
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        
        try
        {
            // The helper takes the fall-through EIP, offset 11 and zflag; its result is copied
            // into cpu.eip only if it does not throw.
            jcz_cs_eip_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, jcz_cs_eip_eip, jumpOffset, zflag);
        } 
        catch (ProcessorException e)
        { 
            // On a branch fault every earlier instruction has finished, so the remaining flags are
            // derived here and all six flags and all three registers are committed.
            ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebx);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            /* pupulateFlags */
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            /* end */
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            // 16 ends the fourth run in getPositions, placing EIP at the start of the branch
            // instruction.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 5;
        }

        // The remaining flags come from minuend, the subtrahend -2 and the difference, and are
        // written before the new EIP is committed.
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(minuend);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        /* pupulateFlags */
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        /* end */
        
        cpu.eip = jcz_cs_eip_eip;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        
        return 5;
    }

    public int getX86Length()
    {
	// Must match the 18 used for the EIP update in execute and the last entry of getPositions.
	return 18;
    }

    public int getX86Count()
    {
	// getPositions has five runs of equal values (ending at 7, 9, 13, 16, 18), one for each
	// instruction counted here.
	return 5;
    }

    public int[] getMicrocodes()
    {
	// Has 25 entries, the same length as getPositions.
	return new int[] { 5, 311, 229, 1280, 169, 200, 0, 220, 155, 5, 311, 307, 9, 530, 209, 0, 220, 168, -2, 16, 167, 2, 8, 11, 23, };
    }

    public int[] getPositions()
    {
	// Offsets never decrease, and each fault exit in execute advances EIP by the value that ends
	// the run before the failing instruction (0, 9 or 16).
	return new int[] { 7, 7, 7, 7, 7, 7, 7, 9, 9, 13, 13, 13, 13, 13, 13, 13, 16, 16, 16, 16, 16, 18, 18, 18, 18, };
    }

}
