/*
 * Runs a fixed 45-byte sequence of 13 protected-mode x86 instructions as one Java method. Register
 * values are kept in local variables and written back to the Processor only at a commit point. The
 * sequence pushes EAX, then indexes a dword table at 1890416 with BX (copied from DX) shifted
 * right by 13. It loads the byte at that entry plus EBX, sets its bit 0, and stores it at the
 * entry plus EBX from a second table at 1890448, indexed the same way. It then tests bit 0 of the
 * byte at 1889858 and ends with a conditional short jump. getMicrocodes and getPositions describe
 * the same sequence as two parallel 65-entry arrays, and getDisplayString prints the first.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Every public method here describes the same 45-byte, 13-instruction sequence. The 45 in
 * execute's eip update must match getX86Length and the last getPositions entry, and the 13 that
 * execute returns must match getX86Count.
 */
public class FAST_PM_51458763 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the instructions in order and leaves cpu.eax, ebx, edi, esp, eip and the flags as they
     * were on entry until a commit. Memory writes, that is the push and the byte store, take
     * effect at once. Each handler therefore rebuilds the register values the earlier instructions
     * would have produced before writing them, and the normal path writes all of them at the end.
     * Returns 13 on every path, including after a fault.
     */
    public int execute(Processor cpu)
    {
        // Each fault handler commits the register and flag state reached before the faulting
        // instruction, advances eip to it and passes the exception on to the processor.
        Segment ss = cpu.ss;
        int eax = cpu.eax;
        // EAX is read once. pushValue is the full 32-bit register, and the same local eax later
        // gets its low byte replaced, so the upper 24 bits of cpu.eax pass unchanged into newEax.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // esp stays the value before the push. The push helper takes it, and esp_nef_PUSH derives
        // the post-push stack pointer from this same value at each commit, so cpu.esp is never
        // changed in between.
        int esp = cpu.esp;
        try {
            // The push is the first instruction, at block offset 0. If its stack write faults,
            // nothing else has run yet, so the handler below commits no registers or flags and
            // leaves eip at the block start.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        Segment ds = cpu.ds;
        // DS is resolved through the LOAD_SEG helper before each data access, always from the same
        // ds read here.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // The nested calls run inside-out. EBX takes DX as its low 16 bits (a 16-bit move that
        // keeps EBX's upper half), that value is copied to EDI and shifted right by 13, and the
        // address is 1890416 plus four times the shifted value. Example: EBX=0x00050000 and
        // EDX=0x1234ABCD give EBX=0x0005ABCD, EDI=0x2D (45), and address 1890416+180=1890596.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int t0;
        try {
            // Loads the dword that becomes EDI; this is the table read at offset 9. If it faults,
            // the state to commit is the new EBX, the shifted EDI, the post-push ESP and the flags
            // left by the shift.
            t0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, addr0);
        } catch (ProcessorException e) {
            // The post-push stack pointer is derived here from the original esp rather than kept
            // from the push; the normal path and every later handler repeat this call.
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The EDI to commit is the shifted copy of EBX, not the table entry, because the load
            // at offset 9 did not complete.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Carry and overflow come from the value before the shift and the count 13; parity,
            // zero and sign come from the shifted result. Each helper also gets the flag's value
            // before the shift, read from cpu, since no earlier instruction in the block writes
            // flags.
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(flag1);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            // 9 is the offset of the faulting table load, so after the increment eip points at
            // that instruction.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        // DS is resolved again from the same snapshot rather than reusing dataSegment.
        Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // EDI is now the loaded entry t0, and the byte address is rebuilt from MEM_RESET as t0
        // plus EBX. Example: t0=0x00200000 and EBX=0x0005ABCD give 0x0025ABCD.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t0)), ebx);
        int t1;
        try {
            // Byte read at offset 16. AL is replaced only after this read succeeds, which is why
            // its handler commits no eax.
            t1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment2, addr1);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The EDI to commit is now t0. The flags are still those of the shift, because the
            // only instruction since the shift is a move.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t0);
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t0)), ebx);
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(flag1);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            // 16 is the offset of the byte read.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        Segment dataSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second lookup repeats the copy and shift of EBX, done by the move at offset 21 and
        // the shift at offset 23. It then adds 1890448 plus four times the shifted value. With the
        // example EBX=0x0005ABCD the index is 45 again, giving the address 1890448+180=1890628.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int t2;
        try {
            // Loads the entry where the updated byte will be written. If this faults, AL already
            // holds t1 with bit 0 set, so eax joins the committed registers.
            t2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment3, addr2);
        } catch (ProcessorException e) {
            int loadedEax;
            // AL is first replaced by t1, keeping the upper 24 bits of eax, and then ORed with 1.
            // Example: t1=0x40 gives AL=0x41; t1=0x41 leaves 0x41 unchanged.
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, t1), ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // EDI here is the second shifted copy of EBX, because the move and shift after the OR
            // overwrote t0.
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The shift helpers now get the OR's flag results as their prior values instead of
            // cpu's flags. Carry and overflow come from the argument-free bitwise helpers; parity,
            // zero and sign come from the ORed byte.
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1890448), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(flag1);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag);
            cpu.edi = newEdi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 26 is the offset of the second table load.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        Segment dataSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi;
        // edi is assigned here and reused by every later handler and by the final commit. It holds
        // t2, the value the second table load leaves in EDI.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(t2)), ebx);
        int loadedEax;
        int newEax;
        // Rebuilds the new AL from the snapshot eax and t1, and keeps newEax for every later
        // commit. storeValue is the low byte that goes to memory.
        int storeValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(loadedEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, t1), ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))));
        try {
            // Byte store at offset 33, to t2 plus EBX. The memory write is not undone if a later
            // instruction faults.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dataSegment4, addr3, storeValue);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), edi), ebx);
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(flag1);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag);
            // From here on, the committed edi is t2 rather than a shifted EBX.
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 33 is the offset of the byte store.
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        Segment dataSegment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Absolute address with no register part; it is the operand of the TEST at offset 36.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
        int t3;
        try {
            // Loads the byte whose bit 0 decides the branch. Its handler commits the same state as
            // the store's handler, because the store changes no register or flag.
            t3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment5, addr4);
        } catch (ProcessorException e) {
            int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(loadedEax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1))), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889858);
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(flag1);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag);
            cpu.edi = edi;
            cpu.esp = newEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 36 is the offset of the TEST.
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return 13;
        }

        // Normal-path stack pointer, derived again from the original esp; the pushed value is
        // already in memory.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = cpu.cs;
        // Fall-through address, built from the block-start eip and the block length 45, the same
        // value getX86Length returns.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 45);
        // 29 is the jump's 8-bit displacement; it goes to the jump helper together with the
        // fall-through address.
        int branchOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        int maskedValue;
        // TEST of the byte with 1. The AND keeps only bit 0 of t3, and zeroFlag is true when that
        // bit is clear. Example: t3=0x06 gives maskedValue 0 and zeroFlag true; t3=0x07 gives 1
        // and false.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(maskedValue = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t3, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1)));
        int newEip;
        try {
            // The jump helper takes cs, the fall-through address, the displacement and zeroFlag,
            // and returns the next eip. Under JZ semantics a set zero flag selects the displaced
            // target. If it throws, the handler commits the TEST's flags.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, branchOffset, zeroFlag);
        } catch (ProcessorException e) {
            // This needs its own name because newEsp is already declared in the method scope; its
            // value is the same.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedValue);
            boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedValue);
            boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag3);
            cpu.setSignFlag(flag2);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(flag0);
            cpu.setCarryFlag(flag);
            cpu.edi = edi;
            cpu.esp = faultEsp;
            cpu.ebx = ebx;
            cpu.eax = newEax;
            // 43 is the offset of the jump itself.
            cpu.eip += 43;
            cpu.handleProtectedModeException(e);
            return 13;
        }
        // These give the flags of the TEST. Carry and overflow come from the argument-free
        // helpers, parity and sign from the masked byte, and the zero flag is the one already
        // computed for the branch.
        boolean flag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean flag0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(maskedValue);
        boolean flag2 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(maskedValue);
        boolean flag3 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag3);
        cpu.setSignFlag(flag2);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(flag0);
        cpu.setCarryFlag(flag);
        // eip takes the helper's absolute result. The handlers instead add an offset to the
        // block-start eip.
        cpu.eip = newEip;
        cpu.edi = edi;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.eax = newEax;
        // Equals getX86Count, the number of instructions in the block.
        return 13;
    }

    /**
     * Byte length of the instruction sequence. It matches the 45 passed to the eip update in
     * execute and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 45;
        }
 
    /**
     * Instruction count. It equals the number of distinct values in getPositions (1, 4, 6, 9, 16,
     * 19, 21, 23, 26, 33, 36, 43, 45) and the value execute returns.
     */
    public int getX86Count()
    {
        return 13;
        }

    /**
     * Builds a new 65-element array on each call, matched index by index with getPositions.
     * Entries 14, 41 and 54 hold the same displacements execute uses (1890416, 1890448, 1889858),
     * and entries 63 and 64 hold values equal to execute's jump displacement 29 and length 45.
     */
    public int[] getMicrocodes()
    {
        // The length must stay equal to the positions array's, because the two arrays are read in
        // parallel.
        int[] microcodes = new int[65];
        microcodes [0] = 152;
        microcodes [1] = 514;
        microcodes [2] = 38;
        microcodes [3] = 15;
        microcodes [4] = 199;
        microcodes [5] = 206;
        microcodes [6] = 208;
        microcodes [7] = 26;
        microcodes [8] = 13;
        microcodes [9] = 96;
        microcodes [10] = 206;
        microcodes [11] = 210;
        microcodes [12] = 14;
        microcodes [13] = 229;
        microcodes [14] = 1890416;
        microcodes [15] = 334;
        microcodes [16] = 169;
        microcodes [17] = 206;
        microcodes [18] = 0;
        microcodes [19] = 14;
        microcodes [20] = 314;
        microcodes [21] = 310;
        microcodes [22] = 22;
        microcodes [23] = 24;
        microcodes [24] = 0;
        microcodes [25] = 34;
        microcodes [26] = 26;
        microcodes [27] = 1;
        microcodes [28] = 84;
        microcodes [29] = 24;
        microcodes [30] = 39;
        microcodes [31] = 199;
        microcodes [32] = 206;
        microcodes [33] = 208;
        microcodes [34] = 26;
        microcodes [35] = 13;
        microcodes [36] = 96;
        microcodes [37] = 206;
        microcodes [38] = 210;
        microcodes [39] = 14;
        microcodes [40] = 229;
        microcodes [41] = 1890448;
        microcodes [42] = 334;
        microcodes [43] = 169;
        microcodes [44] = 206;
        microcodes [45] = 0;
        microcodes [46] = 34;
        microcodes [47] = 14;
        microcodes [48] = 314;
        microcodes [49] = 310;
        microcodes [50] = 66;
        microcodes [51] = 0;
        microcodes [52] = 14;
        microcodes [53] = 229;
        microcodes [54] = 1889858;
        microcodes [55] = 22;
        microcodes [56] = 26;
        microcodes [57] = 1;
        microcodes [58] = 57;
        microcodes [59] = 39;
        microcodes [60] = 0;
        microcodes [61] = 2;
        microcodes [62] = 8;
        microcodes [63] = 29;
        microcodes [64] = 45;
        return microcodes;
    }

    /**
     * Returns a new array whose entry i is a byte offset inside the 45-byte block, paired with
     * microcode i. Runs of equal offsets group the microcodes into 13 groups, one per counted
     * instruction, rising from 1 to 45. The handler eip increments 9, 16, 26, 33, 36 and 43 each
     * appear among these values.
     */
    public int[] getPositions()
    {
        // Same length as the microcode array; an edit to one list needs a matching edit at the
        // same indices in the other.
        int[] positions = new int[65];
        positions [0] = 1;
        positions [1] = 1;
        positions [2] = 4;
        positions [3] = 4;
        positions [4] = 6;
        positions [5] = 6;
        positions [6] = 9;
        positions [7] = 9;
        positions [8] = 9;
        positions [9] = 9;
        positions [10] = 9;
        positions [11] = 9;
        positions [12] = 16;
        positions [13] = 16;
        positions [14] = 16;
        positions [15] = 16;
        positions [16] = 16;
        positions [17] = 16;
        positions [18] = 16;
        positions [19] = 19;
        positions [20] = 19;
        positions [21] = 19;
        positions [22] = 19;
        positions [23] = 19;
        positions [24] = 19;
        positions [25] = 21;
        positions [26] = 21;
        positions [27] = 21;
        positions [28] = 21;
        positions [29] = 21;
        positions [30] = 21;
        positions [31] = 23;
        positions [32] = 23;
        positions [33] = 26;
        positions [34] = 26;
        positions [35] = 26;
        positions [36] = 26;
        positions [37] = 26;
        positions [38] = 26;
        positions [39] = 33;
        positions [40] = 33;
        positions [41] = 33;
        positions [42] = 33;
        positions [43] = 33;
        positions [44] = 33;
        positions [45] = 33;
        positions [46] = 36;
        positions [47] = 36;
        positions [48] = 36;
        positions [49] = 36;
        positions [50] = 36;
        positions [51] = 36;
        positions [52] = 43;
        positions [53] = 43;
        positions [54] = 43;
        positions [55] = 43;
        positions [56] = 43;
        positions [57] = 43;
        positions [58] = 43;
        positions [59] = 43;
        positions [60] = 43;
        positions [61] = 45;
        positions [62] = 45;
        positions [63] = 45;
        positions [64] = 45;
        return positions;
    }

    /**
     * Prints toString() followed by one line per microcode, as index and value, for example "14:
     * 1890416". The array is rebuilt by getMicrocodes on each call.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
