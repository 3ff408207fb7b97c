/*
 * Runs a fixed 38-byte, 14-instruction stretch of protected-mode x86 code as one straight-line
 * Java method. Every intermediate register and flag is kept in locals computed through
 * ProtectedModeUCodeStaticMethods and written to the Processor only when the block ends or faults.
 * execute pushes three registers, lowers esp by 16, saves eax and ecx on the stack, reads two
 * words through ecx, subtracts, writes a result back and ends with a conditional jump. Each memory
 * access and the jump sit in their own try block, whose handler commits just the state of the
 * instructions already finished. The other methods report the block's size, instruction count and
 * microcode layout.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
Microcode Length: 74, x86 Length: 38, x86 Instruction Count: 14
 */
public class FAST_PM__1771163341 extends ProtectedModeTemplateBlock
{
    /**
     * Takes cpu.eip as the address of the block's first byte. Fault paths add the faulting
     * instruction's byte offset to it, and the normal path replaces it with the jump helper's
     * result. Registers are read from cpu as needed but written back only at a commit point, so
     * each handler can leave cpu in the state produced by the instructions before the faulting
     * one. Every path, normal or faulting, returns 14, the value getX86Count also reports.
     */
    public int execute(Processor cpu)
    {
        // Locals mirror cpu registers and intermediate values, and none of them reaches cpu until
        // a commit point, so a fault can drop any local that belongs to an unfinished instruction.
        int address;
        Segment seg, ss, ds, cs;
        int reg0, reg1;
        // esp_orig is esp on entry, esp1 and esp2 are esp after the first and second push, and
        // esp_new is esp after the third push and the 16-byte subtraction. esp after the third
        // push alone is never stored; it is recomputed with esp_nef_PUSH(ss, esp2) wherever it is
        // needed.
        int esp_orig, esp1, esp2, esp_new;
        int ecx, word0, word1, dword0;
        // ecx_load is the dword read back from the stack and diff is ecx_load minus reg1, the
        // sign-extended second word. ecx_new is that difference as the new ecx, and and_result is
        // ecx_new ANDed with itself, which feeds the test flags.
        int ecx_load, diff, ecx_new, and_result;
        int eax, edx, eip, jump_eip;
        boolean zf, cf, of, sf, af, pf;

        // seg and ss both start as cpu.ss. The esi push uses seg and the later pushes use ss,
        // while seg is reassigned before each later memory operand to the segment that operand
        // needs.
        seg = ss = cpu.ss;

        //push esi, push edi, push ebp
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // If writing esi faults, no instruction has finished yet, so no register or flag is
        // committed and eip stays at the block start.
        try
            {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(seg, reg0, esp_orig = cpu.esp);}
        catch (ProcessorException e)
            {cpu.eip += 0; cpu.handleProtectedModeException(e); return 14;}
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        // The edi push is addressed from esp1 rather than cpu.esp, which is still unchanged. If it
        // faults, the handler commits esp1 because the esi push completed, and moves eip one byte
        // on, past that push.
        esp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp_orig);
        try
            {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp1);}
        catch (ProcessorException e)
            {cpu.esp = esp1; cpu.eip += 1; cpu.handleProtectedModeException(e); return 14;}
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        // Same pattern for ebp: a fault commits esp2, because both earlier pushes are done, and
        // moves eip two bytes on.
        esp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp1);
        try
            {ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp2);}
        catch (ProcessorException e)
            {cpu.esp = esp2; cpu.eip += 2; cpu.handleProtectedModeException(e); return 14;}

        //sub esp, 16, then store eax at [esp + 12]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The sub esp, 16 touches no memory and sits outside any try block, so it is folded into
        // the store's address: esp after the third push, minus 16, becomes esp_new, and 12 is
        // added for the store. If each 32-bit push lowers esp by 4, an entry esp of 0x1000 gives
        // esp1 0xFFC, esp2 0xFF8, 0xFF4 after the third push, esp_new 0xFE4 and a store address of
        // 0xFF0.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_new = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)))), 12);
        // eax is read straight from cpu and still holds its entry value, since the block assigns
        // eax only later.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);
        // On a fault the sub has already finished. The normal path never keeps its flags, so the
        // handler rebuilds all six from the same esp-minus-16 inputs and commits them with
        // esp_new. eax and the stack slot are left alone, and eip moves to byte 6, where the store
        // begins.
        try
            {ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, reg0);}
        catch (ProcessorException e)
            {cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16));
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0, esp_new), 12);
                // Flags reach cpu only through these setters, in handlers and at the block end. In
                // between, each flag exists only as a value that can be recomputed from its
                // inputs, which is why every handler repeats the calls above.
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new; cpu.eip += 6; cpu.handleProtectedModeException(e); return 14;}

        //store ecx at [esp + 8]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The address is esp_new + 8, built again from addr0_nef_MEM_RESET instead of reusing the
        // previous address. ecx is read from cpu once into the local ecx, which the two word loads
        // below use as their base, so they address memory through ecx as it was on entry.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_new), 8);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx);
        // The sub esp, 16 is still the last instruction to set flags, so this handler repeats the
        // previous flag rebuild. Only the eip offset differs: 10, the start of this store.
        try
            {ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, reg0);}
        catch (ProcessorException e)
            {cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16));
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_new), 8);
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new; cpu.eip += 10; cpu.handleProtectedModeException(e); return 14;}

        //load word [ecx + 6]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // ds is read from cpu once here and reused for the next load. The word at ecx + 6 becomes
        // word0 and stays raw until it is sign-extended for eax and the edx subtraction.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 6);
        // A fault here happens before eax or edx change, so the handler still commits only the sub
        // esp, 16 flags and esp_new, and sets eip to byte 14.
        try
            {word0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, address);}
        catch (ProcessorException e)
            {cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16));
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)));
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp2))));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 6);
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new; cpu.eip += 14; cpu.handleProtectedModeException(e); return 14;}

        //load word [ecx + 4]; on a fault eax and edx already hold the sign extended first word and edx - eax
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // word1 comes from ecx + 4, two bytes below word0, through the same ds.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
        try
            {word1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg, address);}
        catch (ProcessorException e)
            {eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0));
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                // The handler now reports flags from edx minus sign-extended word0, the
                // subtraction that finished at byte 18, and moves eip to byte 20. For example,
                // word0 0xFFFE sign-extends to -2, so an edx of 5 is committed as 7.
                cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0))));
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ecx), 4);
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new;
                cpu.edx = edx;
                cpu.eax = eax; cpu.eip += 20; cpu.handleProtectedModeException(e); return 14;}

        //load dword [esp + 12]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The dword is read from esp_new + 12, the same address the eax store used, and becomes
        // the value ecx holds before the subtraction.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_new), 12);
        try
            {dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg, address);}
        catch (ProcessorException e)
            {eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
                // If this read faults, eax already holds sign-extended word1 from the completed
                // second load. edx and all six flags still come from edx minus sign-extended
                // word0, and eip moves to byte 24.
                edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0))));
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_new), 12);
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new;
                cpu.edx = edx;
                cpu.eax = eax; cpu.eip += 24; cpu.handleProtectedModeException(e); return 14;}

        //ecx = loaded dword - sign extended second word, stored back at [esp + 12]
        seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_new), 12);
        // One nested expression does the whole step. dword0 passes through ecx as ecx_load, word1
        // is sign-extended into eax and reg1, diff is ecx_load minus reg1, and ecx_new and reg0
        // take diff for the store. With dword0 10 and word1 0x0003, eax is 3 and ecx_new is 7.
        // With word1 0x8000, eax is 0xFFFF8000, that is -32768, and ecx_new is 32778.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_new = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(diff = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecx_load = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dword0)), reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1))))));
        try
            {ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg, address, reg0);}
        catch (ProcessorException e)
            {edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                // The flags now come from the ecx subtraction, the last one to finish, so the
                // handler reuses ecx_load, reg1 and diff instead of recomputing them. It also
                // commits ecx_new, eax and the edx difference, and sets eip to byte 30.
                cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx_load), reg1);
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(diff);
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx_load));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(diff);
                sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(diff);
                of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx_load));
                ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esp_new), 12);
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new;
                cpu.edx = edx;
                cpu.ecx = ecx_new;
                cpu.eax = eax; cpu.eip += 30; cpu.handleProtectedModeException(e); return 14;}

        //edx -= sign extended first word, test ecx, ecx, jl
        edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
        // On the normal path, edx minus sign-extended word0 is computed only at this point, though
        // that sub lies earlier in the block; each handler from byte 20 on computes the same value
        // for itself. cs is read for the jump helper.
        cs = cpu.cs;
        // eip points just past the whole 38-byte block, the fall-through address, and reg0 carries
        // the displacement 42 handed to the jump helper.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 38);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(42);
        // Under x86 rules TEST clears OF and JL branches when SF differs from OF, so the branch
        // here turns on the sign of ecx_new. An ecx_new of 0xFFFFFFF9 (-7) sets SF, while 7 or 0
        // leaves it clear. Only OF and SF are worked out before the jump because the helper takes
        // just those two.
        of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_new), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx_new)));
        // If the jump helper throws, the test has finished, so the handler commits every register
        // and flag the block changes and sets eip to byte 36, the start of the jump. AF is taken
        // from the ecx subtraction rather than from the test.
        try
            {jump_eip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, eip, reg0, of, sf);}
        catch (ProcessorException e)
            {edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
                cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
                pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
                af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx_load));
                zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
                ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
                cpu.setOverflowFlag(of);
                cpu.setSignFlag(sf);
                cpu.setZeroFlag(zf);
                cpu.setAuxiliaryCarryFlag(af);
                cpu.setParityFlag(pf);
                cpu.setCarryFlag(cf);
                cpu.esp = esp_new;
                cpu.edx = edx;
                cpu.ecx = ecx_new;
                cpu.eax = eax; cpu.eip += 36; cpu.handleProtectedModeException(e); return 14;}
        // The remaining test flags are derived only after the jump succeeds, from the same inputs
        // the jump-fault handler uses.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(diff, reg1, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecx_load));
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // Commit point for the normal path: flags first, then eip from the jump helper and the
        // four changed registers. esi, edi and ebp are only read and pushed, never written.
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // jump_eip is whichever address the jump helper chose from of and sf: the fall-through
        // past the block or the branch target.
        cpu.eip = jump_eip;
        cpu.esp = esp_new;
        cpu.edx = edx;
        cpu.ecx = ecx_new;
        cpu.eax = eax;
        // Returns the same 14 as every fault path.
        return 14;
    }

    /**
     * Matches the 38 passed to eip_nef_EIP_UPDATE_eip_x86length in execute and the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 38;
    }

    /**
     * Matches the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 14;
    }

    /**
     * Returns 74 entries, the microcode length stated in the class Javadoc, in the same index
     * order as getPositions; a new array is built on each call.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
            0xcc,
            0x202,
            0xd0,
            0x202,
            0xf1,
            0x202,
            0xf0,
            0xa8,
            0x10,
            0x10,
            0x100,
            0xa7,
            0x98,
            0x5,
            0x137,
            0x3,
            0xc,
            0xa1,
            0x0,
            0xcb,
            0x5,
            0x137,
            0x3,
            0x8,
            0xa1,
            0x0,
            0xe,
            0x134,
            0x3,
            0x6,
            0x9,
            0x212,
            0x9b,
            0x0,
            0xdc,
            0xc0,
            0x10,
            0xd1,
            0xa7,
            0xe,
            0x134,
            0x3,
            0x4,
            0x9,
            0x212,
            0x9b,
            0x0,
            0x5,
            0x137,
            0x3,
            0xc,
            0xa9,
            0xcd,
            0x0,
            0xcb,
            0xc0,
            0x10,
            0xcd,
            0xa7,
            0xcb,
            0x5,
            0x137,
            0x3,
            0xc,
            0xa1,
            0x0,
            0xcb,
            0xdb,
            0x39,
            0xbf,
            0x2,
            0x8,
            0x2a,
            0x69,
        };
    }

    /**
     * Gives a byte offset into the block for the microcode entry at the same index, again 74
     * entries. The runs of equal values step through 1, 2, 3, 6, 10, 14, 18, 20, 24, 28, 30, 34,
     * 36 and 38, fourteen steps, the same as getX86Count. These include every offset the fault
     * handlers add to eip.
     */
    public int[] getPositions()
    {
        return new int[] {
            1,
            1,
            2,
            2,
            3,
            3,
            6,
            6,
            6,
            6,
            6,
            6,
            10,
            10,
            10,
            10,
            10,
            10,
            10,
            14,
            14,
            14,
            14,
            14,
            14,
            14,
            18,
            18,
            18,
            18,
            18,
            18,
            18,
            18,
            20,
            20,
            20,
            20,
            20,
            24,
            24,
            24,
            24,
            24,
            24,
            24,
            24,
            28,
            28,
            28,
            28,
            28,
            28,
            28,
            30,
            30,
            30,
            30,
            30,
            34,
            34,
            34,
            34,
            34,
            34,
            34,
            36,
            36,
            36,
            36,
            38,
            38,
            38,
            38,
        };
    }

}
