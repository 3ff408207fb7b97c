/*
 * Runs a fixed loop body of ten protected-mode x86 instructions, 30 bytes long, as one
 * straight-line Java method that reads Processor registers into locals and writes them back only
 * at each exit. In order, the body loads a dword from SS:[ESP+32] for EDI, copies EBX to ESI,
 * forms EBP from an EDX-derived address, adds 2 to EBX, adds EDI to EBP, reads a word at DS:[ESI]
 * into SI, adds ECX to EDX, stores SI at SS:[EBP], decrements EAX and takes an 8-bit conditional
 * jump on the decrement's zero flag. Each of the four steps that can throw ProcessorException has
 * its own handler. That handler recomputes registers and flags as they stood before the faulting
 * instruction, advances EIP to that instruction's start, passes the exception to the Processor and
 * returns. The four getters report the block's byte length, instruction count and two parallel int
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so every intermediate value lives in locals of execute and reaches the
 * Processor only through the explicit field writes and flag setters on each exit path.
 */
public class FAST_PM__655112082 extends ProtectedModeTemplateBlock {

    /**
     * Runs the block once against cpu and returns 10 from every return statement, the same number
     * getX86Count reports, whether the loop jump is taken, falls through, or an exception was
     * handed to the processor.
     */
    public int execute(Processor cpu ) {
        // Locals are reused by many steps, so their roles change through the method. e3r0 keeps
        // the original EBX and e4r0 the ESI copy from their first assignment to the end, and the
        // handlers rely on that.
        int e5r0,e5r1,e5r2,e6r0,e6r1,e6r2,e7r0,e7r1;
        int  e0a0,e0r0,e0r1,e0r2,e1a0,e1r0,e1r1,e2a0, e2r0,e2r1,e3r0,e3r1,e3r2,e4r0,e4r1,e4r2;

        // The setters they feed show the mapping: e0flag is parity, e1flag auxiliary carry, e2flag
        // carry, e3flag zero, e4flag sign and e5flag overflow.
        boolean e0flag,e1flag,e2flag,e3flag,e4flag,e5flag;
        // e2seg caches cpu.ss once so that both stack accesses, the ESP-based read and the
        // EBP-based store, use the same Segment object.
        Segment e2seg,e1seg,e0seg;

        e2seg = cpu.ss;
        e0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(e2seg);
        // The read address is ESP plus the immediate 32; for example, ESP 0x1000 reads SS:0x1020.
        e2a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0 , cpu.esp);
        e1a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(e2a0 , 32);
        // First point that can fault: no register has been changed yet, so the handler only has to
        // leave EIP at the block start.
        try {
        	e1r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(e0seg, e1a0);
        } catch (ProcessorException e0pe) {
            e2a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0 , cpu.esp);
            e1a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(e2a0 , 32);
            // Adding 0 keeps EIP on the block's first instruction, because the faulting read is
            // that instruction and the Processor state is still untouched.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0pe);
            return 10;
        }
        // The dword waits in e5r2 and becomes EDI only at the later STORE0_EDI step, which is why
        // each handler re-derives EDI from it.
        e5r2 =e1r0;
        // The word read through ESI uses DS, unlike the two stack-segment accesses.
        e1seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        e1a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // EBX is read once into e3r0; both the ESI copy and the later EBX plus 2 are built from
        // it, so ESI gets EBX before the increment.
        e3r0 = cpu.ebx;
        e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(e3r0);
        e4r0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(e2r0);
        // The read address starts from MEM_RESET and adds only the copied ESI, with no
        // displacement.
        e1a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(e1a0 , e4r0);
        // Second point that can fault: the word read is the sixth instruction, which starts 18
        // bytes into the block.
        try {
        	e0r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(e1seg, e1a0);
        } catch (ProcessorException e0pe) {
            // commit the state reached before the faulting instruction
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(e3r0);
            // The handler rebuilds what the five earlier instructions produced: EBX plus 2, the
            // EDX-derived address into EBP, EDI from the stack dword, and EBP plus EDI.
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
            e5r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e1r0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(e5r0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            // EDX is read here because the main path has not read it yet at this point.
            e6r0 = cpu.edx;
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e0r1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(e5r2);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e5r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e5r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e5r0);

            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            // Each flag is computed separately, with the address chain repeated before each one.
            // All six come from the EBP plus EDI addition, the last flag-setting instruction
            // before the read.
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e2r0);
            e2flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(e5r1,e2r1);

            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e0flag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(e0r2);

            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e2r0);
            e1flag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(e0r2,e5r1,e2r1);

            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e3flag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(e0r2);

            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e4flag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(e0r2);

            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e5r1);
            e5r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
            e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e2r0);
            e5flag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(e0r2,e5r1,e2r1);

            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(e0a0 , e4r0);
            // Flags and registers are stored before handleProtectedModeException so it sees the
            // state at the start of the faulting read. ESI still holds the full copy of EBX
            // because SI was never loaded.
            cpu.setOverflowFlag(e5flag);
            cpu.setSignFlag(e4flag);
            cpu.setZeroFlag(e3flag);
            cpu.setAuxiliaryCarryFlag(e1flag);
            cpu.setParityFlag(e0flag);
            cpu.setCarryFlag(e2flag);
            cpu.edi = e0r1;
            cpu.esi = e4r0;
            cpu.ebp = e5r0;
            cpu.ebx = e1r0;
            // 18 is the byte offset of the faulting read within the block.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e0pe);
            return 10;
        }
        // The loaded word waits in e5r1 until the SI store step merges it into ESI.
        e5r1 =e0r0;
        e0seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(e2seg);
        e2a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(e0a0 , 0);
        // e6r0 keeps EDX from before the ECX addition, so EBP is derived from the old EDX even
        // though EDX changes later in the block.
        e6r0 = cpu.edx;
        e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(e0a0 , e6r0);
        e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(e0a0);
        e2r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e2r0);
        e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(e2r0);
        // EDI is set from the stack dword, then added into EBP, matching the rebuild in the second
        // handler.
        e0r1 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(e5r2);
        e1r1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(e0r1);
        e5r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e2r0,e1r1);
        e5r0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(e5r0);
        // The store address is the new EBP plus displacement 0 in the stack segment; for example,
        // EDI 0x2000 plus an EDX-derived 0x40 targets SS:0x2040.
        e2a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(e2a0 , e5r0);
        e1a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(e2a0 , 0);
        // The helper takes both the old ESI and the loaded word, since writing SI keeps the upper
        // 16 bits of ESI; e1r0 now holds that merged value.
        e1r0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(e4r0, e5r1);
        e0r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(e1r0);
        // Third point that can fault: the word store starts 23 bytes in, and the ECX addition
        // ahead of it must be committed by the handler.
        try {
        	ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(e0seg, e1a0, e0r0);
        } catch (ProcessorException e0pe) {
            // commit the state reached before the faulting instruction
            e6r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(e6r0);
            // The handler commits EDX plus ECX and EBX plus 2. All six flags now come from EDX
            // plus ECX, the latest flag-setting instruction before the store.
            e6r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e2r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(e2r0);
            e3r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(e3r0);
            e3r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
            e3r1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e3r1,e3r2);
            e3r1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(e3r1);
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e6r1);
            e2flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(e6r2,e2r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e0flag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(e0r2);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e6r1);
            e1flag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(e0r2,e6r2,e2r1);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e3flag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(e0r2);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e4flag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(e0r2);
            e0r2 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e6r1);
            e5flag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(e0r2,e6r2,e2r1);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(e0a0 , e5r0);
            e0a0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(e0a0 , 0);
            cpu.setOverflowFlag(e5flag);
            cpu.setSignFlag(e4flag);
            cpu.setZeroFlag(e3flag);
            cpu.setAuxiliaryCarryFlag(e1flag);
            cpu.setParityFlag(e0flag);
            cpu.setCarryFlag(e2flag);
            cpu.edi = e0r1;
            // ESI is written from e1r0, which already has the loaded word in its low half.
            cpu.esi = e1r0;
            cpu.ebp = e5r0;
            cpu.ebx = e3r1;
            cpu.edx = e2r0;
            // 23 is the store's byte offset within the block.
            cpu.eip += 23;
            cpu.handleProtectedModeException(e0pe);
            return 10;
        }
        // EAX is decremented once. e7r0 then feeds the zero flag used by the jump and the other
        // DEC flags, and e7r1 is the value written back to EAX.
        e7r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        e7r0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(e7r0);
        e7r1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(e7r0);
        // EDX plus ECX uses e6r0, the EDX read before the store, and replaces EDX only in the
        // local e2r0 until the final write.
        e6r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(e6r0);
        e6r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx);
        e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
        e2r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(e2r0);
        // EBX plus 2 is rebuilt from the EBX captured in e3r0, so ESI keeps the unincremented
        // value.
        e3r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(e3r0);
        e3r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
        e3r1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e3r1,e3r2);
        e3r1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(e3r1);
        // e1seg is reused for CS, which the jump helper takes as a parameter.
        e1seg = cpu.cs;
        // Updating EIP by the length 30 gives the address just past the block, and -26 is the jump
        // displacement passed with it. Taking EIP 0x100 as the block start: the fall-through is
        // 0x11E and the taken target is 0x11E - 26 = 0x104, which is 4 bytes into the block.
        e4r1 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip , 30);
        e4r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-26);
        // The zero flag comes from the decremented EAX, so EAX going from 1 to 0 makes the jump
        // fall through and any other value takes it.
        e3flag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(e7r0);
        // Fourth point that can fault: the jump helper can throw. Its handler commits every
        // register and the flags, and sets EIP to the jump's offset, 28.
        try {
        	e4r1 = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(e1seg, e4r1,e4r2,e3flag);
        } catch (ProcessorException e0pe) {
            // commit the state reached before the faulting instruction
            e7r1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(e7r0);
            e2r0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e6r1,e6r2);
            e2r0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(e2r0);
            e3r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(e3r0);
            e3r2 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2);
            e3r1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(e3r1,e3r2);
            e3r1 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(e3r1);
            e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e6r1);
            e2flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(e6r2,e2r1);
            // Carry still comes from EDX plus ECX because DEC leaves carry unchanged; parity,
            // auxiliary carry, sign and overflow come from the DEC result, and zero was already
            // computed for the jump.
            e0flag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(e7r0);
            e1flag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(e7r0);
            e4flag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(e7r0);
            e5flag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(e7r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(e5flag);
            cpu.setSignFlag(e4flag);
            cpu.setZeroFlag(e3flag);
            cpu.setAuxiliaryCarryFlag(e1flag);
            cpu.setParityFlag(e0flag);
            cpu.setCarryFlag(e2flag);
            cpu.edi = e0r1;
            cpu.esi = e1r0;
            cpu.ebp = e5r0;
            cpu.ebx = e3r1;
            cpu.edx = e2r0;
            cpu.eax = e7r1;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e0pe);
            return 10;
        }
        // The normal exit builds the same flag mix as the jump handler: carry from the ECX
        // addition and the rest from DEC.
        e2r1 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(e6r1);
        e2flag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(e6r2,e2r1);
        e0flag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(e7r0);
        e1flag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(e7r0);
        e4flag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(e7r0);
        e5flag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(e7r0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(e5flag);
        cpu.setSignFlag(e4flag);
        cpu.setZeroFlag(e3flag);
        cpu.setAuxiliaryCarryFlag(e1flag);
        cpu.setParityFlag(e0flag);
        cpu.setCarryFlag(e2flag);
        // EIP takes the helper's result, either the fall-through or the jump target, rather than
        // an increment.
        cpu.eip =e4r1;
        cpu.edi = e0r1;
        cpu.esi = e1r0;
        cpu.ebp = e5r0;
        cpu.ebx = e3r1;
        cpu.edx = e2r0;
        cpu.eax = e7r1;
        return 10;
    }

    /**
     * 30 bytes, the same length passed to the EIP update in execute and the last value, 0x1e, in
     * getPositions.
     */
    public int getX86Length() {
        return 30;
    }

    /**
     * Ten instructions; execute returns this same 10 from every return statement.
     */
    public int getX86Count() {
        return 10;
    }

    /**
     * Builds a new array on every call, with 52 entries, as many as getPositions returns.
     */
    public int[] getMicrocodes() {
        return new int[] {0x05,0x137,0x03,0x20,0xa9,0xce,0x00,0xc7,0xcf,0x0e,0xe5,0x00,0x141,0x4f,0x101,0x00,0xc7,0xa8,0x02,0x14,0xc8,0xca,0xf1,0xdf,0x14,0x101,0xca,0x0e,0x139,0x09,0x28,0x00,0xdc,0xdb,0x14,0xd1,0xca,0x30,0x05,0x138,0x03,0x00,0x15,0x00,0x98,0x4d,0x9b,0x282,0x02,0x08,0xffffffe6,0x17};
    }

    /**
     * The values never decrease and end at 0x1e, which is 30, the block length; each entry lines
     * up with the entry at the same index in getMicrocodes.
     */
    public int[] getPositions() {
        return new int[] {0x04,0x04,0x04,0x04,0x04,0x04,0x04,0x06,0x06,0x0d,0x0d,0x0d,0x0d,0x0d,0x0d,0x0d,0x10,0x10,0x10,0x10,0x10,0x10,0x12,0x12,0x12,0x12,0x12,0x15,0x15,0x15,0x15,0x15,0x17,0x17,0x17,0x17,0x17,0x1b,0x1b,0x1b,0x1b,0x1b,0x1b,0x1b,0x1c,0x1c,0x1c,0x1c,0x1e,0x1e,0x1e,0x1e,};
    }
}
