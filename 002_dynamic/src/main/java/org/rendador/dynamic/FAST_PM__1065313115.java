/*
 * Runs four one-byte x86 instructions with 16-bit operands and addresses: two pops into SI and DI,
 * a LEAVE that restores EBP and the stack pointer, and a RET that loads EIP from the stack. Each
 * step reads through SS at a stack pointer held in locals. Registers are written only when all
 * four succeed, or in the catch of the step that failed. Each catch commits the earlier
 * instructions and moves EIP 0 to 3 bytes in, onto the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled block:
 * pop si
 * pop di
 * leave
 * ret
 **/
public class FAST_PM__1065313115 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 4 on every path, matching getX86Count.
     */
    public int execute(Processor cpu)
    {
        Segment _seg1;
        int _addr0;
        int _reg0;
        int _reg1;
        int _esp1;
        int _esp2;
        int _ebp;
        int _eip0;
        int _eip1;
        int _esi;
        int _edi;

	int _count = 4;
        _seg1 = cpu.ss;
        // Each pop reads at the current stack pointer. A separate helper then computes the next
        // pointer from the same segment and address.
        _addr0 = cpu.esp;
        try {
          _reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(_seg1, _addr0);
	} catch (ProcessorException _e0f) {
          cpu.eip += 0;
          cpu.handleProtectedModeException(_e0f);
          return _count;
        } 
        // _esp1 is built only after the first read succeeds, so a fault there leaves ESP as it
        // was.
        _esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(_seg1, _addr0));
        try {
          _reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(_seg1, _esp1);
	} catch (ProcessorException _e0f) {
          // Only the first pop is committed here: its value goes through the SI helper, which also
          // receives the old ESI, ESP moves to _esp1 and EIP lands one byte in.
          cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _reg0);
          cpu.esp = _esp1;
          cpu.eip += 1;
          cpu.handleProtectedModeException(_e0f);
          return _count;
        } 
        // LEAVE reads at the frame pointer, so _addr0 switches from the stack pointer to EBP.
        _addr0 = cpu.ebp;
        try {
          _ebp = ProtectedModeUCodeStaticMethods.ebp_hef_LEAVE_O16_A16_ss_ebp(_seg1, _addr0);
          // _eip0 holds the stack pointer that the LEAVE helper returns, given the pointer after
          // the second pop. RET reads the return address there, and a faulting RET writes it to
          // ESP.
          _eip0 = ProtectedModeUCodeStaticMethods.esp_nef_LEAVE_O16_A16_ss_ebp_esp(_seg1, _addr0, ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(_seg1, _esp1)));
	} catch (ProcessorException _e0f) {
          // The stack pointer after the second pop is recomputed because it was only built inside
          // the LEAVE call that failed.
          _esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O16_A16_ss_esp(_seg1, _esp1));
          _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _reg0);
          cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, _reg1);
          cpu.esi = _esi;
          cpu.esp = _esp2;
          cpu.eip += 2;
          cpu.handleProtectedModeException(_e0f);
          return _count;
        }
        try {
          _eip1 = ProtectedModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(_seg1, _eip0);
	} catch (ProcessorException _e0f) {
          _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _reg0);
          cpu.edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, _reg1);
          cpu.esi = _esi;
          cpu.ebp = _ebp;
          // A faulting RET leaves the state right after LEAVE, with EBP restored, ESP at _eip0 and
          // EIP three bytes in.
          cpu.esp = _eip0;
          cpu.eip += 3;
          cpu.handleProtectedModeException(_e0f);
          return _count;
         }
        // After the return address has been read, this helper yields the stack pointer past it.
        _esp2 = ProtectedModeUCodeStaticMethods.esp_nef_RET_O16_A16_ss_esp(_seg1, _eip0);
        _esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(cpu.esi, _reg0);
        _edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(cpu.edi, _reg1);
        // All five registers are written together, once every step has succeeded.
        cpu.eip = _eip1;
        cpu.edi = _edi;
        cpu.esi = _esi;
        cpu.ebp = _ebp;
        cpu.esp = _esp2;
		
        return _count;
    }

    public int getX86Length()
    {
        return 4;
    }

    public int getX86Count()
    {
         return 4;
    }

    public int []getMicrocodes()
    {
         int _mc[] = new int[9];
        _mc[0] = 11;
        _mc[1] = 40;
        _mc[2] = 10;
        _mc[3] = 11;
        _mc[4] = 47;
        _mc[5] = 10;
        _mc[6] = 160;
        _mc[7] = 2;
        _mc[8] = 32;
 		 return _mc;
    }

    public int []getPositions()
    {
        // Three microcodes end at byte 1, three at byte 2, one at byte 3 and two at byte 4, the
        // boundaries after each one-byte instruction.
        int _pc[] = new int[9];
        _pc[0] = 1;
        _pc[1] = 1;
        _pc[2] = 1;
        _pc[3] = 2;
        _pc[4] = 2;
        _pc[5] = 2;
        _pc[6] = 3;
        _pc[7] = 4;
        _pc[8] = 4;
        return _pc;
    }
}
