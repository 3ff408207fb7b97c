/*
 * Runs a fixed sequence of 13 x86 instructions, 45 bytes long, as one protected-mode block against
 * a Processor. execute copies the segments and registers it needs into locals and passes them
 * through static ProtectedModeUCodeStaticMethods helpers in instruction order. Register fields are
 * written back only at a return point. Each memory access or control transfer that can raise a
 * ProcessorException has its own try, and each catch is a self-contained exit: it rebuilds from
 * locals the values it commits, moves eip to a fixed byte offset and hands the exception to
 * handleProtectedModeException. The remaining methods report the block's length, instruction
 * count, a microcode array and a parallel array of byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so all mutable state lives in the Processor passed to execute; the metadata
 * getters return constants or build new arrays on each call.
 */
public class FAST_PM__161104404 extends ProtectedModeTemplateBlock
{
    /**
     * Executes the block once and returns 13 on every path, whether it finishes or stops at a
     * fault. Register results stay in locals until just before a return, so each handler chooses
     * exactly which values to commit. Memory writes at the push and at the byte store take effect
     * as soon as their helper returns without throwing, and they are not undone if a later step
     * faults.
     */
    public int execute(Processor processor)
    {
        // Equal to getX86Count, and returned unchanged by every exit, including each catch block.
        int x86Count = 13;
        // ss, eax and esp are captured once at entry. Every later esp value is recomputed from
        // this ss and this esp, so the local esp itself never changes.
        Segment ss = processor.ss;
        int eax = processor.eax;
        // The value to push is derived from eax. Neither this step nor the push writes
        // processor.eax; only the later AL steps change it.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        // Because esp is not updated here, any handler that commits a stack pointer rebuilds it
        // with esp_nef_PUSH_O32_A32_ss_esp from these same two inputs.
        int esp = processor.esp;
        try
        {
            // The stack write uses the esp captured at entry. If it throws, nothing else has been
            // computed yet.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0_nef_LOAD0_EAX_eax, esp);
        }
        catch (ProcessorException pe)
        {
            // The push is the first instruction, at byte offset 0, so eip gains nothing and no
            // register or flag is committed before the exception is handed over.
            processor.eip += 0;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // ds is read only after the push succeeds. Each later memory step derives its segment from
        // this local through seg0_nef_LOAD_SEG_DS_ds, not from processor.ds again.
        Segment ds = processor.ds;
        // This segment serves only the first table load; the later loads and the store each obtain
        // their own segment from the same ds.
        Segment dataSegment0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Assigned inside the nested call below, not here. From that point on it is the ebx value
        // used by every byte address and committed by every later exit.
        int ebx_nef_STORE0_BX_ebx_reg0;
        // Builds the first table address. The 4EDI helper combines a base of 1890416 with an index
        // produced this way: the BX helper merges DX from edx into ebx, the result is copied to
        // edi, and the SHR helper shifts it with immediate 13. Java evaluates the arguments left
        // to right, so the base is formed before the nested assignment fixes
        // ebx_nef_STORE0_BX_ebx_reg0.
        int tableAddress0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                1890416),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(processor.ebx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(processor.edx))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // Dword read from the first table. It becomes edi and serves as the base of the first byte
        // address.
        int tableEntry0;
        try
        {
            tableEntry0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment0, tableAddress0);
        }
        catch (ProcessorException pe)
        {
            // on a fault, commit the state reached before the faulting instruction
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The edi committed here is the shifted ebx value, not a table entry, because the load
            // that would replace edi is the step that failed.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Each shift flag is rebuilt from its prior value, read through the processor getter,
            // together with the unshifted operand (reg2 helper) or the shifted result and the
            // count. Only this handler and the next use the getters; later handlers supply
            // BITWISE-helper values instead.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                    1890416),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // Flags are set, then edi, esp and ebx, and handleProtectedModeException is called
            // only after all committed values are in place.
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
            processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            // Offset 9 is where the failing table load starts. In getPositions, the microcodes
            // around constant 1890416 (codes[14]) have position 16, and the group just before them
            // ends at 9.
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // A fresh segment for the byte read, derived from the same ds local.
        Segment dataSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address accumulator is reset first, so nothing from the table address carries over.
        // The table entry, routed through the edi store helper, is then combined with the saved
        // ebx.
        int byteAddress0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry0)), ebx_nef_STORE0_BX_ebx_reg0);
        // This loaded byte later becomes AL, both in the success path and in the handlers from the
        // second table load onward.
        int byteValue;
        try
        {
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment1, byteAddress0);
        }
        catch (ProcessorException pe)
        {
            // The push has completed by now, so esp is committed as the post-push value, rebuilt
            // from ss and the entry esp.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The first table entry has already been loaded into edi, so it is committed in place
            // of the shifted value. The flags still come from the first shift.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry0);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(processor.getCarryFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(processor.getParityFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(processor.getZeroFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(processor.getSignFlag(),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(processor.getOverflowFlag(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry0)), ebx_nef_STORE0_BX_ebx_reg0);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
            processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            // Offset 16 is the first value after 9 in getPositions, the instruction that follows
            // the first table load.
            processor.eip += 16;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Segment for the second table load, again derived from the ds local.
        Segment dataSegment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Recomputes the same shifted index from the saved ebx rather than reusing edi: ebx is
        // copied to edi and shifted by 13 again. The base is 1890448 (codes[41]) instead of
        // 1890416, and the accumulator is reset before the base is added.
        int tableAddress1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890448),
                ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        // Dword read from the second table. It becomes edi for the byte store and is committed as
        // edi by every later exit.
        int tableEntry1;
        try
        {
            tableEntry1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment2, tableAddress1);
        }
        catch (ProcessorException pe)
        {
            int eax_nef_STORE0_AL_eax_reg0;
            // At this fault the loaded byte is already in AL and has been through the OR with
            // immediate 64, so eax is rebuilt in two stages. The inner call places byteValue into
            // AL of the entry eax; the outer call stores back the OR of that AL with 64.
            int eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                    byteValue),
                    ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64)));
            // esp is rebuilt exactly as in the earlier handlers; the push is the only step in the
            // block that moves it.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // This edi is the second shifted copy of ebx, computed before the second table entry
            // could replace it.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // From here on, the prior-flag inputs to the shift helpers come from the BITWISE
            // helpers rather than processor getters. Carry and overflow use the argument-free
            // cflag and oflag helpers.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // Parity, zero and sign pass the OR result through their BITWISE helpers and feed that
            // in as the prior flag, so the OR's flags flow into the shift's.
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890448),
                    ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            // Unlike the previous handler, this one also commits eax, with the byte and the OR
            // applied.
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
            processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            // Offset 26 is the start of the second table load. Constant 1890448 (codes[41]) sits
            // in the group with position 33, and the preceding group ends at 26.
            processor.eip += 26;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Segment for the byte store, derived from the ds local like every other data access.
        Segment dataSegment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        // The second byte address combines the second table entry, as edi, with the same ebx. The
        // nested assignment also records edi_nef_STORE0_EDI_reg0, which every later handler and
        // the final write-back commit as edi.
        int byteAddress1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(tableEntry1)),
                ebx_nef_STORE0_BX_ebx_reg0);
        // Holds eax after only the byte load. The flag helpers in later handlers read AL from this
        // value before applying the OR.
        int eax_nef_STORE0_AL_eax_reg0;
        // Holds eax after the OR with 64. This is the value committed to processor.eax on every
        // exit from here on.
        int eax_nef_STORE0_AL_eax_reg01;
        // Computes both eax stages in one expression and reads back AL, which is the byte stored
        // next. The byte is read through one table-derived address, changed, and written through
        // another.
        int reg0_nef_LOAD0_AL_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,
                byteValue),
                ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))));
        try
        {
            // On success, memory changes immediately, even if a later step faults and the block
            // exits through a handler.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(dataSegment3,
                    byteAddress1, reg0_nef_LOAD0_AL_eax);
        }
        catch (ProcessorException pe)
        {
            // Commits the same registers as the previous handler, except that edi is now the
            // second table entry, since that load finished before the store failed.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edi_nef_STORE0_EDI_reg0), ebx_nef_STORE0_BX_ebx_reg0);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
            processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            // Offset 33 marks the store. It is the position shared by the group containing
            // codes[41].
            processor.eip += 33;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // Segment for the final byte read, still derived from the ds local.
        Segment dataSegment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The tested byte is read from the fixed address 1889858 (codes[54]). No register takes
        // part in the address, so it does not depend on any earlier result.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1889858);
        // Only bit 0 of this byte is used, and only to produce flags; no register receives it.
        int flagByte;
        try
        {
            flagByte = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSegment4,
                    addr0_nef_ADDR_ID_addr0_immediate);
        }
        catch (ProcessorException pe)
        {
            // The store at offset 33 has completed, so this handler commits the same registers and
            // flags as the store's handler and differs only in the eip offset.
            int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax_nef_STORE0_AL_eax_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_BX_ebx_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1889858);
            processor.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            processor.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            processor.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            processor.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            processor.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
            processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            // Offset 36 comes from the group containing constant 1889858, whose position is 43; 36
            // is the value just before it.
            processor.eip += 36;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // The final esp is derived the same way as in every handler, from ss and the esp captured
        // at entry.
        int esp_nef_PUSH_O32_A32_ss_esp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        // cs is read only here, because only the jump helper needs it.
        Segment cs = processor.cs;
        // The jump's base eip is the entry eip plus 45, the whole block length from getX86Length.
        // For example, an entry eip of 0x1000 gives 0x102D.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                45);
        // The jump's 8-bit displacement, 29, equals codes[63] and is passed to the jump helper
        // unchanged.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(29);
        // The AND helper with immediate 1 keeps bit 0 of the byte, so 0x06 yields 0 and 0x07
        // yields 1. The result feeds only the flag helpers.
        int reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(flagByte,
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(1));
        // The zero flag is computed ahead of the jump because the JZ helper needs it. The other
        // AND flags are computed only after the jump helper returns, or inside its handler.
        boolean zflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        // Receives the eip the jump helper returns. On success it replaces processor.eip outright
        // instead of being added to it.
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try
        {
            // conditional jump on the zero flag of the tested bit
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zflag_nef_BITWISE_FLAGS_O8_reg0);
        }
        catch (ProcessorException pe)
        {
            // A failing jump commits everything through the AND: the five flags all come from the
            // BITWISE helpers over the AND result, and eip moves to 43, the offset of the jump
            // itself.
            int exceptionEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esp = exceptionEsp;
            processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
            processor.eax = eax_nef_STORE0_AL_eax_reg01;
            // Offset 43 is the last position before 45 in getPositions.
            processor.eip += 43;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }
        // On the success path only the AND's flags are written. The shift and OR flag values built
        // in the handlers are never computed here.
        boolean cflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean pflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean sflag_nef_BITWISE_FLAGS_O8_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O8 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O8);
        processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O8_reg0);
        processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O8);
        // eip is set from the jump helper's result, not incremented. Every handler instead adds a
        // fixed offset to the current eip.
        processor.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // Registers are written last, after the flags and eip. All five are values fixed earlier
        // in the method.
        processor.edi = edi_nef_STORE0_EDI_reg0;
        processor.esp = esp_nef_PUSH_O32_A32_ss_esp;
        processor.ebx = ebx_nef_STORE0_BX_ebx_reg0;
        processor.eax = eax_nef_STORE0_AL_eax_reg01;
        return x86Count;
    }

    /**
     * The block length in bytes. It matches the last value in getPositions, the 45 passed to the
     * EIP update helper, and codes[64].
     */
    public int getX86Length()
    {
        return 45;
    }

    /**
     * Matches x86Count in execute and the 13 distinct values in getPositions: 1, 4, 6, 9, 16, 19,
     * 21, 23, 26, 33, 36, 43 and 45.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Builds a new 65-entry array on each call, parallel index for index to getPositions. Some
     * entries repeat constants that execute uses directly: 1890416 at 14, 1890448 at 41, 1889858
     * at 54, 29 at 63 and 45 at 64.
     */
    public int[] getMicrocodes()
    {
        // The size must equal the positions array's, because each position is matched to the
        // microcode at the same index.
        int[] codes = new int[65];
        codes[0] = 152;
        codes[1] = 514;
        codes[2] = 38;
        codes[3] = 15;
        codes[4] = 199;
        codes[5] = 206;
        codes[6] = 208;
        codes[7] = 26;
        codes[8] = 13;
        codes[9] = 96;
        codes[10] = 206;
        codes[11] = 210;
        codes[12] = 14;
        codes[13] = 229;
        codes[14] = 1890416;
        codes[15] = 334;
        codes[16] = 169;
        codes[17] = 206;
        codes[18] = 0;
        codes[19] = 14;
        codes[20] = 314;
        codes[21] = 310;
        codes[22] = 22;
        codes[23] = 24;
        codes[24] = 0;
        codes[25] = 34;
        codes[26] = 26;
        codes[27] = 64;
        codes[28] = 84;
        codes[29] = 24;
        codes[30] = 39;
        codes[31] = 199;
        codes[32] = 206;
        codes[33] = 208;
        codes[34] = 26;
        codes[35] = 13;
        codes[36] = 96;
        codes[37] = 206;
        codes[38] = 210;
        codes[39] = 14;
        codes[40] = 229;
        codes[41] = 1890448;
        codes[42] = 334;
        codes[43] = 169;
        codes[44] = 206;
        codes[45] = 0;
        codes[46] = 34;
        codes[47] = 14;
        codes[48] = 314;
        codes[49] = 310;
        codes[50] = 66;
        codes[51] = 0;
        codes[52] = 14;
        codes[53] = 229;
        codes[54] = 1889858;
        codes[55] = 22;
        codes[56] = 26;
        codes[57] = 1;
        codes[58] = 57;
        codes[59] = 39;
        codes[60] = 0;
        codes[61] = 2;
        codes[62] = 8;
        codes[63] = 29;
        codes[64] = 45;
        return codes;
    }

    /**
     * Byte offsets paired with each microcode index, non-decreasing from 1 to 45. Entries that
     * share a value form one group, and each handler's eip increment is the value of the group
     * before the one holding the faulting step.
     */
    public int[] getPositions()
    {
        // Also 65 entries, so the two arrays stay aligned.
        int positions[] = new int[65];
        // Indices 0 and 1 have position 1, the group for the push at offset 0, which matches the
        // handler that adds 0 to eip.
        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 9;
        // Position 16 starts the group containing constant 1890416 at index 14; the handler for
        // that load adds 9, the previous group's value.
        positions[12] = 16;
        positions[13] = 16;
        positions[14] = 16;
        positions[15] = 16;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 21;
        positions[31] = 23;
        positions[32] = 23;
        positions[33] = 26;
        positions[34] = 26;
        positions[35] = 26;
        positions[36] = 26;
        positions[37] = 26;
        positions[38] = 26;
        // Position 33 covers indices 39 to 45, which include constant 1890448. Its load handler
        // adds 26.
        positions[39] = 33;
        positions[40] = 33;
        positions[41] = 33;
        positions[42] = 33;
        positions[43] = 33;
        positions[44] = 33;
        positions[45] = 33;
        positions[46] = 36;
        positions[47] = 36;
        positions[48] = 36;
        positions[49] = 36;
        positions[50] = 36;
        positions[51] = 36;
        // Position 43 covers indices 52 to 60, which include constant 1889858. Its read handler
        // adds 36, and the jump handler adds this 43.
        positions[52] = 43;
        positions[53] = 43;
        positions[54] = 43;
        positions[55] = 43;
        positions[56] = 43;
        positions[57] = 43;
        positions[58] = 43;
        positions[59] = 43;
        positions[60] = 43;
        // The last four entries sit at 45, the block length, and pair with codes 2, 8, 29 and 45.
        positions[61] = 45;
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 45;
        return positions;
    }

    /**
     * Builds a text listing: this.toString() on the first line, then one "index: value" line per
     * microcode, for example "0: 152" then "1: 514".
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.toString()).append('\n');
        // Calls getMicrocodes, so each call allocates a new array and lists whatever that method
        // returns.
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++)
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        return builder.toString();
    }
}
