/*
 * Runs a fixed block of twelve x86 instructions, 47 bytes long, in protected mode, working
 * directly on the Processor's registers and flags. execute reads two dwords from DS at fixed
 * offsets and two from the stack at ESP and ESP+4. It combines them through the
 * ProtectedModeUCodeStaticMethods helpers into eax, ebx, ecx, edx and esi, compares edx with esi
 * and ends on a conditional jump. The four loads and the jump can each throw ProcessorException,
 * and each has its own catch. The remaining methods describe the same block as data (length,
 * instruction count, microcodes and byte offsets), and their numbers must agree with the eip
 * offsets used inside execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Supplies execute and fixed descriptive data to ProtectedModeTemplateBlock; it declares no
 * fields, so every call starts from the Processor state alone.
 */
public class FAST_PM_915387637 extends ProtectedModeTemplateBlock
{
    /**
     * Nothing is written to mcycle until the block either finishes or faults, because all
     * intermediate results live in locals. A fault partway therefore leaves the processor
     * untouched except for what the matching catch writes back. Returns 12 on every path, the
     * fault paths included.
     */
    public int execute(Processor mcycle)
    {
        // Number of x86 instructions the block covers; matches getX86Count and the twelve distinct
        // byte offsets in getPositions.
        int x86Count = 12;
        // Each fault handler writes back the state reached before the faulting instruction, then raises the exception
        Segment ds;
        // ds is read once here and reused for the second DS load, so both fixed-offset reads go
        // through the same segment.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = mcycle.ds);
        // Fixed offset 2338720; the second DS read uses 2338724, four bytes further on, so the two
        // loads fetch adjacent dwords.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2338720);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try
        {
            // First memory access of the block; if it faults, nothing has been computed yet.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338720);
            // Adding 0 leaves eip at the block start, where the faulting first instruction begins
            // (it ends at byte 6 per getPositions).
            mcycle.eip += 0;
            mcycle.handleProtectedModeException(pe);
            return x86Count;
        }
        // First DS dword; every later edx and eax value is derived from it.
        int memValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment ss;
        // ss and esp are read once and reused for the ESP+4 load; this block never writes
        // mcycle.esp, so both stack reads see the same base.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = mcycle.ss);
        int esp;
        int addr0_nef_ADDR_ESP_addr0_esp = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = mcycle.esp);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try
        {
            // Stack load occupying bytes 13 to 16 of the block.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_ESP_addr0_esp);
        }
        catch (ProcessorException pe) {
            int edx_nef_STORE0_EDX_reg0;
            // Two instructions have run by now: edx holds memValue0 and eax the ADDR_4EDX address
            // formed from it. The handler rebuilds both from memValue0 because those values were
            // never kept in separate locals.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue0))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp);
            // The first handler writes no register; from here on each handler writes back every
            // register changed so far.
            mcycle.edx = edx_nef_STORE0_EDX_reg0;
            mcycle.eax = eax_nef_STORE0_EAX_reg0;
            // 13 is where the faulting stack load starts; the first two instructions end at bytes
            // 6 and 13 in getPositions.
            mcycle.eip += 13;
            mcycle.handleProtectedModeException(pe);
            return x86Count;
        }
        // Top-of-stack dword; it ends up in ebx on the normal path and in every later handler.
        int stackValue0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // Reuses the ds captured at the start rather than reading mcycle.ds again.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2338724);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try
        {
            // Third memory access; its handler must also restore ebx and the flags of the ADD that
            // ran before it.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        }
        catch (ProcessorException pe) {
            int edx_nef_STORE0_EDX_reg0;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue0))));
            // edx after the ADD of edx and eax. The flag helpers below receive the same operands,
            // rebuilt call by call, because these ADD flags exist nowhere else.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stackValue0);
            // ADD flags are produced only in the handlers for the third and fourth loads. On the
            // normal path the final compare sets all six flags, so the normal path skips the ADD
            // flags entirely.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2338724);
            // Flags are written first, then registers, then eip, and handleProtectedModeException
            // is called last, once the restored state is complete.
            mcycle.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            mcycle.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            mcycle.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            mcycle.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            mcycle.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            mcycle.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            mcycle.ebx = ebx_nef_STORE0_EBX_reg0;
            mcycle.edx = edx_nef_STORE0_EDX_reg01;
            mcycle.eax = eax_nef_STORE0_EAX_reg0;
            // 18 is the start of the third load: the stack load ends at 16 and the ADD at 18.
            mcycle.eip += 18;
            mcycle.handleProtectedModeException(pe);
            return x86Count;
        }
        // Second DS dword; it becomes esi.
        int memValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // ESP plus the byte immediate 4 addresses the dword just above the top of stack, using the
        // esp value read earlier.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 4);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try
        {
            // Fourth and last memory access of the block.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate);
        }
        catch (ProcessorException pe) {
            int edx_nef_STORE0_EDX_reg0;
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue0))));
            // edx here is the ADDR_4EDX address built from the post-ADD edx, which is the sixth
            // instruction's result; the faulting load is the seventh.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))))))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stackValue0);
            int esi_nef_STORE0_ESI_reg0;
            // esi already holds memValue1 because the DS load spanning bytes 18 to 24 succeeded
            // before this fault.
            int esiValue = esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memValue1);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), edx_nef_STORE0_EDX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            mcycle.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            mcycle.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            mcycle.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            mcycle.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            mcycle.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            mcycle.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // esi and ebx come from values already held in locals, while edx and eax were rebuilt
            // above from memValue0.
            mcycle.esi = esiValue;
            mcycle.ebx = ebx_nef_STORE0_EBX_reg0;
            mcycle.edx = edx_nef_STORE0_EDX_reg01;
            mcycle.eax = eax_nef_STORE0_EAX_reg0;
            // 31 is where the ESP+4 load begins, right after the edx rebuild that ends at byte 31.
            mcycle.eip += 31;
            mcycle.handleProtectedModeException(pe);
            return x86Count;
        }
        // Second stack dword; it goes to ecx.
        int stackValue1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        int esi_nef_STORE0_ESI_reg0;
        int edx_nef_STORE0_EDX_reg0;
        int eax_nef_STORE0_EAX_reg0;
        // Builds the rest of the block in one expression, innermost first. esi gets memValue1, and
        // edx goes from memValue0 through the ADD and the ADDR_4EDX step. eax becomes the ADDR_ESI
        // plus ADDR_EDX address of those two, kept in eax_nef_STORE0_EAX_reg0. The final SUB of
        // the immediate 20 then yields eax_nef_STORE0_EAX_reg01. Both eax values are needed,
        // because edx is copied from the earlier one.
        int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memValue1)),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue0)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), edx_nef_STORE0_EDX_reg0))))))))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
        // The load handlers never write ecx because its load is the last memory access; only the
        // jump handler and the normal path do.
        int ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(stackValue1);
        int edx_nef_STORE0_EDX_reg01;
        // edx takes eax from before the SUB of 20, matching the byte layout where the instruction
        // ending at 40 precedes the one ending at 43. Using eax_nef_STORE0_EAX_reg01 here would
        // change what the compare sees.
        int edxValue = edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0));
        // ebx is rebuilt from stackValue0 with the same helper the handlers use.
        int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stackValue0);
        Segment cs = mcycle.cs;
        // eip plus the full block length 47, the address just past the last instruction, passed to
        // the jump helper.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(mcycle.eip,
                47);
        // Byte displacement 27 for the conditional jump.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(27);
        int reg0_nef_LOAD0_EDX_edx;
        int reg1_nef_LOAD1_ESI_esi;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // Compare of edx with esi. Only the zero flag is needed before the jump; the other five
        // flags are derived after it from the same operands and difference.
        boolean z = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                reg1_nef_LOAD1_ESI_esi = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try
        {
            // The jump helper takes cs and may throw ProcessorException; its result is later
            // stored as eip outright rather than added to it.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, z);
        }
        catch (ProcessorException pe) {
            // All eleven preceding instructions completed, so this handler writes back the full
            // register set and the compare flags. eax is recomputed as the value after the SUB of
            // 20.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
            int ecx_nef_STORE0_ECX_reg01 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(stackValue1);
            int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(stackValue0);
            int reg2_nef_SUB_reg0;
            // reg2_nef_SUB_reg0 is derived from the loaded edx operand and feeds the carry,
            // auxiliary and overflow helpers together with the esi operand.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx),
                    reg1_nef_LOAD1_ESI_esi);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
            boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            mcycle.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            mcycle.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            mcycle.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            mcycle.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            mcycle.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            mcycle.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            mcycle.esi = esi_nef_STORE0_ESI_reg0;
            mcycle.ebx = ebx_nef_STORE0_EBX_reg01;
            mcycle.edx = edx_nef_STORE0_EDX_reg01;
            mcycle.ecx = ecx_nef_STORE0_ECX_reg01;
            mcycle.eax = eax_nef_STORE0_EAX_reg02;
            // 45 is where the jump begins; the compare ends there and the jump ends at 47.
            mcycle.eip += 45;
            mcycle.handleProtectedModeException(pe);
            return x86Count;
        }
        int reg2_nef_SUB_reg0;
        // Same flag derivation as in the jump handler, repeated here because that handler returns
        // before reaching this code.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EDX_edx),
                reg1_nef_LOAD1_ESI_esi);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
        boolean sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_ESI_esi, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // All six flags come from the edx-minus-esi compare, so nothing from the earlier ADD or
        // the SUB of 20 survives in them.
        mcycle.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        mcycle.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        mcycle.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        mcycle.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        mcycle.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        mcycle.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        // eip is replaced by the jump helper's result, not incremented; that result already folds
        // in the fall-through address and z.
        mcycle.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        mcycle.esi = esi_nef_STORE0_ESI_reg0;
        mcycle.ebx = ebx_nef_STORE0_EBX_reg0;
        mcycle.edx = edxValue;
        mcycle.ecx = ecx_nef_STORE0_ECX_reg0;
        mcycle.eax = eax_nef_STORE0_EAX_reg01;
        // Returns 12 whether or not the jump was taken.
        return x86Count;
    } // end execute()


    /**
     * Byte length of the block; must equal the last getPositions entry and the 47 added to eip
     * before the jump helper.
     */
    public int getX86Length()
    {
        return 47;
    }


    /**
     * Instruction count; same value as x86Count in execute and the number of distinct offsets in
     * getPositions.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Microcode list for the block, 65 entries, where index i lines up with entry i of
     * getPositions. A new array is built on every call, so a caller that changes it does not
     * affect later calls.
     */
    public int[] getMicrocodes()
    {
        // Length 65 must match the array built in getPositions.
        int[] u = new int[65];
        u[0] = 14;
        u[1] = 229;
        u[2] = -20576;
        u[3] = 169;
        u[4] = 209;
        u[5] = 0;
        u[6] = 14;
        u[7] = 229;
        u[8] = 0;
        u[9] = 329;
        u[10] = 79;
        u[11] = 155;
        u[12] = 0;
        u[13] = 5;
        u[14] = 311;
        u[15] = 169;
        u[16] = 200;
        u[17] = 0;
        u[18] = 220;
        u[19] = 192;
        u[20] = 20;
        u[21] = 209;
        u[22] = 202;
        u[23] = 14;
        u[24] = 229;
        u[25] = -20572;
        u[26] = 169;
        u[27] = 207;
        u[28] = 0;
        u[29] = 14;
        u[30] = 229;
        u[31] = 0;
        u[32] = 329;
        u[33] = 79;
        u[34] = 209;
        u[35] = 0;
        u[36] = 5;
        u[37] = 311;
        u[38] = 3;
        u[39] = 4;
        u[40] = 169;
        u[41] = 205;
        u[42] = 0;
        u[43] = 14;
        u[44] = 313;
        u[45] = 309;
        u[46] = 79;
        u[47] = 155;
        u[48] = 0;
        u[49] = 152;
        u[50] = 209;
        u[51] = 152;
        u[52] = 168;
        u[53] = 20;
        u[54] = 16;
        u[55] = 155;
        u[56] = 167;
        u[57] = 220;
        u[58] = 272;
        u[59] = 16;
        u[60] = 167;
        u[61] = 2;
        u[62] = 8;
        u[63] = 27;
        u[64] = 45;
        return u;
    }

    /**
     * For each microcode index, gives the byte offset at which its x86 instruction ends; a run of
     * equal values groups the microcodes of one instruction. Example: indices 6 to 12 all hold 13,
     * so those seven microcodes belong to the second instruction, spanning bytes 6 to 13. The
     * values step through 6, 13, 16, 18, 24, 31, 35, 38, 40, 43, 45 and 47, twelve instructions in
     * all.
     */
    public int[] getPositions()
    {
        // Same length as getMicrocodes so the two arrays can be read in parallel.
        int[] p = new int[65];
        p[0] = 6;
        p[1] = 6;
        p[2] = 6;
        p[3] = 6;
        p[4] = 6;
        p[5] = 6;
        p[6] = 13;
        p[7] = 13;
        p[8] = 13;
        p[9] = 13;
        p[10] = 13;
        p[11] = 13;
        p[12] = 13;
        p[13] = 16;
        p[14] = 16;
        p[15] = 16;
        p[16] = 16;
        p[17] = 16;
        p[18] = 18;
        p[19] = 18;
        p[20] = 18;
        p[21] = 18;
        p[22] = 18;
        p[23] = 24;
        p[24] = 24;
        p[25] = 24;
        p[26] = 24;
        p[27] = 24;
        p[28] = 24;
        p[29] = 31;
        p[30] = 31;
        p[31] = 31;
        p[32] = 31;
        p[33] = 31;
        p[34] = 31;
        p[35] = 31;
        p[36] = 35;
        p[37] = 35;
        p[38] = 35;
        p[39] = 35;
        p[40] = 35;
        p[41] = 35;
        p[42] = 35;
        p[43] = 38;
        p[44] = 38;
        p[45] = 38;
        p[46] = 38;
        p[47] = 38;
        p[48] = 38;
        // Only two microcodes end at 40, for the instruction between bytes 38 and 40.
        p[49] = 40;
        p[50] = 40;
        p[51] = 43;
        p[52] = 43;
        p[53] = 43;
        p[54] = 43;
        p[55] = 43;
        p[56] = 43;
        p[57] = 45;
        p[58] = 45;
        p[59] = 45;
        p[60] = 45;
        // The last four microcodes end at 47, the block length, and belong to the conditional jump
        // that starts at 45.
        p[61] = 47;
        p[62] = 47;
        p[63] = 47;
        p[64] = 47;
        return p;
    }
}
