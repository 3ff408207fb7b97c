/*
 * Runs a fixed sequence of 22 x86 instructions against an emulated protected-mode processor in a
 * single call. It reads dwords from stack slots through SS and from fixed offsets through DS,
 * combines them with IMUL, ADD and XOR, stores one dword back to the stack, and ends in a
 * zero-test conditional jump. execute keeps every intermediate register and flag value in Java
 * locals and writes none of them into the Processor until a path commits. Each memory access and
 * the jump sit in their own try block, and each handler rebuilds only the work finished before the
 * access that threw. getX86Length, getX86Count, getMicrocodes and getPositions describe the same
 * block's size, instruction count and per-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Block with a hard-coded length of 70, which is also the amount added to eip on fall-through, and
 * a count of 22. These values appear both in the getters and inside execute. The eip offsets used
 * by execute's handlers also match values returned by getPositions, so a change to any one of
 * these needs the others updated in step.
 */
public class FAST_PM_78529472 extends ProtectedModeTemplateBlock {
    /**
     * Returns 22 on every path, including each exception path, so the caller gets the same count
     * whether the block ran to its end or stopped partway. processor.esp is read once and never
     * written here, so every stack slot below is an offset from that same base. processor.ecx and
     * processor.eip are read where they are used, not cached up front.
     */
    public int execute(Processor processor) {
        // Kept in a local so each return statement can hand back the same value; it equals
        // getX86Count().
        int x86Count = 22;
        Segment ss;
        // ss is captured once here and passed to every later SS segment load. A segment change
        // made elsewhere during the block is therefore not seen by the remaining stack reads or by
        // the final store.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = processor.ss);
        int esp;
        // Address of the dword at esp+20. This first address passes a literal 0 as the base, while
        // every later one passes addr0_nef_MEM_RESET() instead. The esp value is captured into the
        // local esp so the handlers and later loads reuse the exact same base.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = processor.esp), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // First memory access. If it throws, no instruction of the block has finished, so nothing
        // is committed apart from the exception hand-off.
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            // The address helpers are called again and their results are discarded. This repeats
            // the address computation done before the access that threw, ahead of the exception
            // hand-off.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 20);
            // Adding 0 leaves eip at the block's first instruction, because the very first load is
            // the one that threw.
            processor.eip += 0;
            // The exception is delivered only after eip (and, in later handlers, the registers and
            // flags) have been set to the point reached. The handler therefore sees a state
            // consistent with the instructions finished so far.
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // First operand of the multiply below. It becomes eax through eax_nef_STORE0_EAX_reg0, and
        // every later eax value is built from it.
        int esp20Value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        // The SS segment is loaded again from the cached ss reference rather than re-read from the
        // processor, so every stack access uses the same segment object.
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address of the dword at esp+16, which becomes the second IMUL operand.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 16);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            // If the esp+16 read throws, the only finished instruction is the move of esp20Value
            // into eax, so eax is the only register committed.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 16);
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // Advancing eip by 4 moves it past the first instruction, since 4 is the first value
            // in getPositions. The exception is then reported against the multiply whose operand
            // read failed.
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int esp16Value = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        // Third stack read, from esp+24. Its value is later copied into edi and added into the
        // table address.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 24);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate2);
        } catch (ProcessorException e) {
            // Handler for a throw at esp+24. eax is rebuilt as the IMUL result of esp20Value and
            // esp16Value, the second finished instruction. Each nested STORE/LOAD helper call
            // repeats one register move inside the chain.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value));
            // Carry and overflow come from the same two IMUL operands as the product, so they
            // describe the multiply that just finished.
            boolean cflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value);
            boolean oflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 24);
            // Only overflow and carry are written on this path. The sign, zero, auxiliary and
            // parity flags keep whatever the processor held on entry, because no earlier
            // instruction in the block set them.
            processor.setOverflowFlag(oflag_nef_IMUL_O32_reg0_reg1);
            processor.setCarryFlag(cflag_nef_IMUL_O32_reg0_reg1);
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 9 is the end of the second instruction in getPositions, so eip points at the
            // instruction that reads esp+24.
            processor.eip += 9;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int esp24Value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment ds;
        // ds is captured once, like ss, and reused for every DS-relative read that follows.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = processor.ds);
        // Fixed DS offset 2342320, passed as an immediate rather than computed from registers. The
        // dword read from it becomes table0Value.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2342320);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            // Handler for a throw at the first fixed DS offset. Three instructions have finished:
            // the eax move, the multiply and the edi move. eax gets the product and edi gets
            // esp24Value.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value));
            int edi_nef_STORE0_EDI_reg0;
            // edi is set from esp24Value here and stays unchanged for the rest of the block. It is
            // also later added into edx to form an address.
            int ediValue = edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(esp24Value);
            boolean cflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value);
            boolean oflag_nef_IMUL_O32_reg0_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2342320);
            processor.setOverflowFlag(oflag_nef_IMUL_O32_reg0_reg1);
            processor.setCarryFlag(cflag_nef_IMUL_O32_reg0_reg1);
            processor.edi = ediValue;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 13 is the third value in getPositions, the end of the edi move.
            processor.eip += 13;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Base value that, added to edi, forms the address for the two reads through edx.
        int table0Value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        // DS segment again from the cached ds, now for register-indirect reads through edx.
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edi_nef_STORE0_EDI_reg0;
        int edx_nef_STORE0_EDX_reg0;
        // edx is first set to table0Value and then replaced by the ADD of edx and edi, and that
        // sum is the read address. For example, table0Value 4096 and esp24Value 8 give edx 4104,
        // and the dword at DS:4104 is read next.
        int addr0_nef_ADDR_EDX_addr0_edx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(esp24Value)))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_EDX_addr0_edx);
        } catch (ProcessorException e) {
            // Handler for a throw while reading through edx. Five instructions have finished, so
            // the handler must also commit the ADD that formed edx, together with its flags.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value));
            // The six ADD flag helpers receive the sum plus the two operands (edi and edx). The
            // carry and overflow helpers take the operands in reg1/reg2 order, and all of them are
            // recomputed here from table0Value and edi.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value))));
            // The edx-based address is rebuilt and discarded before the registers are committed,
            // as the other handlers do for their own addresses.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0);
            // All six arithmetic flags are written, in overflow, sign, zero, auxiliary, parity,
            // carry order. The ADD of edi into edx is the last flag-setting instruction before
            // this point.
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 21 is the fifth value in getPositions: the first four instructions end at 4, 9, 13
            // and 19, and the ADD ends at 21.
            processor.eip += 21;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Dword found at table0Value plus esp24Value. It is moved into ebx and added to eax
        // further down.
        int edxPointerValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same address as the previous read, because edx has not changed yet. The same DS location
        // is therefore read a second time, into edxPointerValue2.
        int addr0_nef_ADDR_EDX_addr0_edx1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edx_nef_STORE0_EDX_reg0);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr04 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
                    addr0_nef_ADDR_EDX_addr0_edx1);
        } catch (ProcessorException e) {
            // Handler for a throw on the second read through edx. It adds one finished instruction
            // compared with the previous handler: the move of edxPointerValue into ebx.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value));
            // ebx holds edxPointerValue at this point. Later instructions overwrite ebx with
            // table1Value, then with a sum, and finally with zero.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue);
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(edi_nef_STORE0_EDI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(table0Value))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edx_nef_STORE0_EDX_reg0);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg0;
            processor.eax = eax_nef_STORE0_EAX_reg0;
            // 23 is the sixth value in getPositions, the end of the ebx move.
            processor.eip += 23;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Second dword read from the edx address. It is multiplied by ecx and, after the esi add,
        // doubled into the value stored on the stack.
        int edxPointerValue2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr04;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fixed DS offset 2342332; the dword read from it becomes table1Value.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2342332);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr05 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // eax now also includes the ADD of ebx, so it equals esp20Value times esp16Value plus
            // edxPointerValue. eaxValue keeps that sum so it can be committed directly.
            int eaxValue = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))));
            // edx is rebuilt as the IMUL of edxPointerValue2 and ecx. ecx is read from
            // processor.ecx at this point, because this block never writes ecx.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue);
            // The flags here come from the eax plus ebx ADD, not from the edx IMUL. That means the
            // ADD is the last flag-setting instruction committed before this read, so its six
            // flags are the ones written.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value)))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value)))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2342332);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg01;
            processor.eax = eaxValue;
            // 30 is the value in getPositions that follows 23, 25 and 28. The edx move, the eax
            // ADD and the edx IMUL end at those three offsets.
            processor.eip += 30;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Value moved into ebx and later added into eax; this is the last value ebx holds before
        // being replaced by the table2Value sum.
        int table1Value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr05;
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Same address as the first read (esp+20). esp has not changed, but the dword is read
        // again rather than reusing esp20Value, and the second copy is moved into esi.
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 20);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr06 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_IB_addr0_immediate3);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // eax is added to itself here; the inner assignment keeps the pre-doubling sum so the
            // flag helpers can see both operands. For example, a product of 14 plus
            // edxPointerValue 6 gives 20, and doubling gives 40.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            // edx is recomputed with the same IMUL as in the previous handler, because nothing has
            // changed edx since then.
            int edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)));
            // ebx now holds table1Value, replacing edxPointerValue.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value);
            // Every flag helper receives the pre-doubling eax for both operands, matching the eax
            // plus eax ADD that is the last flag-setting step at this point.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 20);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edx_nef_STORE0_EDX_reg01;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // 38 is the end of the eax doubling in getPositions, following the ebx move that ends
            // at 36.
            processor.eip += 38;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Second copy of the esp+20 dword. It is moved into esi, added into edx and then doubled
        // along with it.
        int esp20Value2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr06;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Fixed DS offset 2342328; the dword read from it becomes table2Value.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2342328);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr07 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // eax receives its last ADD here, of ebx (table1Value), giving the final eax value. In
            // the earlier example, 40 plus a table1Value of 5 gives 45.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value))));
            int esi_nef_STORE0_ESI_reg0;
            int edx_nef_STORE0_EDX_reg01;
            // edx becomes the IMUL product plus esi, and the inner assignment captures esi
            // (esp20Value2) for the commit and for the flag helpers.
            int edxValue = edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esp20Value2))));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value);
            // Flags are taken from the edx plus esi ADD even though the eax plus ebx ADD is also
            // finished. This shows that the edx ADD is the later of the two in the block's order.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2342328);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // esi is committed here for the first time, because the move of the second esp+20 copy
            // into esi has now finished.
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edxValue;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // 46 is the value in getPositions reached after 42, 44 and 46, the esi move and the
            // two ADDs.
            processor.eip += 46;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Value moved into ebx and then increased by the doubled edx to form the dword stored on
        // the stack.
        int table2Value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr07;
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address of the dword at esp+12. It is read into edx and then tested by the final branch.
        int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr08 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment9,
                    addr0_nef_ADDR_IB_addr0_immediate4);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value))));
            int esi_nef_STORE0_ESI_reg0;
            int edx_nef_STORE0_EDX_reg01;
            // edx is added to itself. edx_nef_STORE0_EDX_reg01 holds the undoubled value (IMUL
            // product plus esi) so it can be fed to the second operand.
            int edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esp20Value2))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01)));
            int reg0_nef_LOAD0_EBX_ebx;
            int reg1_nef_LOAD1_EDX_edx;
            int reg0_nef_ADD_reg0_reg1;
            int ebx_nef_STORE0_EBX_reg0;
            // ebx becomes table2Value plus the doubled edx. The intermediate locals keep the ADD
            // result and both operands so the flag helpers below can use them without rebuilding
            // the whole chain.
            int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table2Value)),
                    reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01))))));
            // The flag helpers take the already captured locals, giving the same results as the
            // longer recomputations in earlier handlers for the ADD of edx into ebx.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EDX_edx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // Every register this block writes, except ecx (which it never writes), has now been
            // set by a finished instruction, so all five are committed.
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebxValue;
            processor.edx = edx_nef_STORE0_EDX_reg02;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // 56 is the end of the ebx ADD in getPositions, after the ebx move at 52 and the edx
            // doubling at 54.
            processor.eip += 56;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Loaded into edx and then tested for zero to choose the jump target.
        int esp12Value = reg0_hef_LOAD0_MEM_DWORD_seg0_addr08;
        Segment segment10 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Address of the dword at esp+28, the destination of the block's only memory write.
        int addr0_nef_ADDR_IB_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 28);
        int reg0_nef_LOAD0_EBX_ebx;
        int esi_nef_STORE0_ESI_reg0;
        int edx_nef_STORE0_EDX_reg01;
        int reg1_nef_LOAD1_EDX_edx;
        int reg0_nef_ADD_reg0_reg1;
        int ebx_nef_STORE0_EBX_reg0;
        // Computes the stored value. edx becomes edxPointerValue2 times ecx plus esp20Value2, and
        // is then doubled; ebx becomes table2Value plus that result. For example, 3 times 5 plus 1
        // gives 16, doubled 32, and plus table2Value 100 gives 132 written to SS:esp+28.
        int reg0_nef_LOAD0_EBX_ebx1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table2Value)),
                reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg01 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxPointerValue2)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(processor.ecx)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi_nef_STORE0_ESI_reg0 = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esp20Value2))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg01)))))));
        // The only memory write in the block. If it throws, no write through this helper has
        // returned, and the handler commits the registers as they stand before the store.
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment10,
                    addr0_nef_ADDR_IB_addr0_immediate5, reg0_nef_LOAD0_EBX_ebx1);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg0;
            // Handler for a throw on the store. It commits edx as esp12Value, because the move
            // into edx finishes before the store starts.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                    esp16Value))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value))));
            int edx_nef_STORE0_EDX_reg02;
            int edxValue = edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esp12Value);
            // The flags are still those of the ebx plus edx ADD; the move into edx changes no
            // flags.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EDX_edx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 28);
            processor.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            processor.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            processor.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            // ebx is committed as the sum that was being stored. The later XOR that clears ebx has
            // not run yet.
            processor.ebx = ebx_nef_STORE0_EBX_reg0;
            processor.edx = edxValue;
            processor.eax = eax_nef_STORE0_EAX_reg01;
            // 60 is the end of the edx move from esp+12 in getPositions, so eip points at the
            // store.
            processor.eip += 60;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        int eax_nef_STORE0_EAX_reg0;
        // Final eax: esp20Value times esp16Value plus edxPointerValue, doubled, plus table1Value.
        // It is rebuilt here in full because the handlers' copies of it are local to their catch
        // blocks.
        int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(esp20Value)),
                esp16Value))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(edxPointerValue))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value))));
        int edx_nef_STORE0_EDX_reg02;
        // The value the zero test and the conditional jump depend on.
        int edxResult = edx_nef_STORE0_EDX_reg02 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(esp12Value);
        // ebx is XORed with itself, so ebx_nef_STORE0_EBX_reg01 is 0 whatever the sum was. The
        // store above has already written the sum, so only memory keeps it.
        int ebx_nef_STORE0_EBX_reg01 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
        // cs is read only here, for the jump helper. No code before this point uses it.
        Segment cs = processor.cs;
        // Fall-through address: the current eip plus 70, the full block length, passed to the jump
        // helper as the next eip.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip,
                70);
        // 30 is the branch displacement given to the jump helper. Per the helper's name it is
        // added to the fall-through address when the condition holds.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(30);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0;
        // The AND helper gets edx for both operands, so its result equals edx (esp12Value). The
        // zero-flag result from that value both drives the jump and is later written as the zero
        // flag.
        boolean jumpCondition = zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg02),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg02)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // The jump helper takes cs, so it can throw. In that case the handler below commits
        // everything up to the test and leaves eip on the jump.
        try {
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, jumpCondition);
        } catch (ProcessorException e) {
            // Recomputes the final eax from the doubled sum captured earlier plus table1Value. The
            // value matches eax_nef_STORE0_EAX_reg01 on the success path.
            int eax_nef_STORE0_EAX_reg02 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(table1Value))));
            // ebx is committed as 0 here too, because the XOR has finished before the jump.
            int ebx_nef_STORE0_EBX_reg02 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
            // Carry and overflow come from argument-free bitwise helpers; sign, zero and parity
            // come from the AND result. This matches the test of edx against itself being the last
            // flag-setting instruction.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            // Auxiliary carry is still taken from the earlier ebx plus edx ADD; neither the XOR
            // nor the test passes a value for it here.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // Called only for its effect; its result is not used.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            processor.edi = edi_nef_STORE0_EDI_reg0;
            processor.esi = esi_nef_STORE0_ESI_reg0;
            processor.ebx = ebx_nef_STORE0_EBX_reg02;
            processor.edx = edx_nef_STORE0_EDX_reg02;
            processor.eax = eax_nef_STORE0_EAX_reg02;
            // 68 is the second-to-last value in getPositions, so eip points at the jump that
            // threw.
            processor.eip += 68;
            processor.handleProtectedModeException(e);
            return x86Count;
        }
        // Same flag set as the jump handler, now on the success path. Only the eip source and the
        // return differ between the two.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        // Auxiliary carry again comes from the ebx plus edx ADD locals. This is the only flag in
        // the final commit not derived from the AND result or the bitwise helpers.
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EBX_ebx));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        processor.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        processor.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        processor.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is replaced with the jump helper's result, not incremented. It is either the
        // fall-through address (eip plus 70) or that address moved by the 30-byte displacement
        // when edx was zero.
        processor.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        // Registers are committed only now, after the jump helper has returned without throwing,
        // so a throw there cannot leave them half written.
        processor.edi = edi_nef_STORE0_EDI_reg0;
        processor.esi = esi_nef_STORE0_ESI_reg0;
        // ebx is committed as 0 from the XOR, not the stored sum.
        processor.ebx = ebx_nef_STORE0_EBX_reg01;
        processor.edx = edxResult;
        processor.eax = eax_nef_STORE0_EAX_reg01;
        // Reached only when every access and the jump returned normally; the count matches all the
        // exception exits.
        return x86Count;
    }

    /**
     * Length used as the fall-through eip advance in execute and equal to the last value in
     * getPositions; changing one requires changing the others.
     */
    public int getX86Length() {
        return 70;
    }

    /**
     * Matches x86Count in execute and the number of distinct values in getPositions (22 different
     * offsets from 4 to 70).
     */
    public int getX86Count() {
        return 22;
    }

    /**
     * Builds a new 124-entry array on each call; the entries are opaque codes kept exactly as
     * listed. The length matches getPositions, and several entries are negative.
     */
    public int[] getMicrocodes() {
        // 124 entries, the same count as getPositions allocates. Growing or shrinking this array
        // without the other would leave the two out of step.
        int[] microcodeArray = new int[124];
        microcodeArray[0] = 5;
        microcodeArray[1] = 311;
        microcodeArray[2] = 3;
        microcodeArray[3] = 20;
        microcodeArray[4] = 169;
        microcodeArray[5] = 155;
        microcodeArray[6] = 0;
        microcodeArray[7] = 152;
        microcodeArray[8] = 5;
        microcodeArray[9] = 311;
        microcodeArray[10] = 3;
        microcodeArray[11] = 16;
        microcodeArray[12] = 215;
        microcodeArray[13] = 353;
        microcodeArray[14] = 155;
        microcodeArray[15] = 0;
        microcodeArray[16] = 5;
        microcodeArray[17] = 311;
        microcodeArray[18] = 3;
        microcodeArray[19] = 24;
        microcodeArray[20] = 169;
        microcodeArray[21] = 206;
        microcodeArray[22] = 0;
        microcodeArray[23] = 14;
        microcodeArray[24] = 229;
        microcodeArray[25] = -16976;
        microcodeArray[26] = 169;
        microcodeArray[27] = 209;
        microcodeArray[28] = 0;
        microcodeArray[29] = 220;
        microcodeArray[30] = 223;
        microcodeArray[31] = 20;
        microcodeArray[32] = 209;
        microcodeArray[33] = 202;
        microcodeArray[34] = 14;
        microcodeArray[35] = 309;
        microcodeArray[36] = 169;
        microcodeArray[37] = 200;
        microcodeArray[38] = 0;
        microcodeArray[39] = 14;
        microcodeArray[40] = 309;
        microcodeArray[41] = 169;
        microcodeArray[42] = 209;
        microcodeArray[43] = 0;
        microcodeArray[44] = 220;
        microcodeArray[45] = 219;
        microcodeArray[46] = 353;
        microcodeArray[47] = 209;
        microcodeArray[48] = 152;
        microcodeArray[49] = 222;
        microcodeArray[50] = 20;
        microcodeArray[51] = 155;
        microcodeArray[52] = 202;
        microcodeArray[53] = 14;
        microcodeArray[54] = 229;
        microcodeArray[55] = -16964;
        microcodeArray[56] = 169;
        microcodeArray[57] = 200;
        microcodeArray[58] = 0;
        microcodeArray[59] = 152;
        microcodeArray[60] = 192;
        microcodeArray[61] = 20;
        microcodeArray[62] = 155;
        microcodeArray[63] = 202;
        microcodeArray[64] = 5;
        microcodeArray[65] = 311;
        microcodeArray[66] = 3;
        microcodeArray[67] = 20;
        microcodeArray[68] = 169;
        microcodeArray[69] = 207;
        microcodeArray[70] = 0;
        microcodeArray[71] = 152;
        microcodeArray[72] = 222;
        microcodeArray[73] = 20;
        microcodeArray[74] = 155;
        microcodeArray[75] = 202;
        microcodeArray[76] = 220;
        microcodeArray[77] = 272;
        microcodeArray[78] = 20;
        microcodeArray[79] = 209;
        microcodeArray[80] = 202;
        microcodeArray[81] = 14;
        microcodeArray[82] = 229;
        microcodeArray[83] = -16968;
        microcodeArray[84] = 169;
        microcodeArray[85] = 200;
        microcodeArray[86] = 0;
        microcodeArray[87] = 220;
        microcodeArray[88] = 217;
        microcodeArray[89] = 20;
        microcodeArray[90] = 209;
        microcodeArray[91] = 202;
        microcodeArray[92] = 199;
        microcodeArray[93] = 217;
        microcodeArray[94] = 20;
        microcodeArray[95] = 200;
        microcodeArray[96] = 202;
        microcodeArray[97] = 5;
        microcodeArray[98] = 311;
        microcodeArray[99] = 3;
        microcodeArray[100] = 12;
        microcodeArray[101] = 169;
        microcodeArray[102] = 209;
        microcodeArray[103] = 0;
        microcodeArray[104] = 199;
        microcodeArray[105] = 5;
        microcodeArray[106] = 311;
        microcodeArray[107] = 3;
        microcodeArray[108] = 28;
        microcodeArray[109] = 161;
        microcodeArray[110] = 0;
        microcodeArray[111] = 199;
        microcodeArray[112] = 222;
        microcodeArray[113] = 41;
        microcodeArray[114] = 200;
        microcodeArray[115] = 191;
        microcodeArray[116] = 220;
        microcodeArray[117] = 217;
        microcodeArray[118] = 57;
        microcodeArray[119] = 191;
        microcodeArray[120] = 2;
        microcodeArray[121] = 8;
        microcodeArray[122] = 30;
        microcodeArray[123] = 45;
        return microcodeArray;
    }

    /**
     * Returns a new 124-entry array on each call, with values that never decrease from 4 to 70.
     * Runs of equal values mark entries that share one position, and the handler offsets in
     * execute (4, 9, 13, 21, 23, 30, 38, 46, 56, 60, 68) are all drawn from this set.
     */
    public int[] getPositions() {
        // Same length as getMicrocodes.
        int[] intArray = new int[124];
        // The first seven entries share position 4, the first value execute's handlers use (after
        // the esp+16 read throws).
        intArray[0] = 4;
        intArray[1] = 4;
        intArray[2] = 4;
        intArray[3] = 4;
        intArray[4] = 4;
        intArray[5] = 4;
        intArray[6] = 4;
        intArray[7] = 9;
        intArray[8] = 9;
        intArray[9] = 9;
        intArray[10] = 9;
        intArray[11] = 9;
        intArray[12] = 9;
        intArray[13] = 9;
        intArray[14] = 9;
        intArray[15] = 9;
        intArray[16] = 13;
        intArray[17] = 13;
        intArray[18] = 13;
        intArray[19] = 13;
        intArray[20] = 13;
        intArray[21] = 13;
        intArray[22] = 13;
        intArray[23] = 19;
        intArray[24] = 19;
        intArray[25] = 19;
        intArray[26] = 19;
        intArray[27] = 19;
        intArray[28] = 19;
        intArray[29] = 21;
        intArray[30] = 21;
        intArray[31] = 21;
        intArray[32] = 21;
        intArray[33] = 21;
        intArray[34] = 23;
        intArray[35] = 23;
        intArray[36] = 23;
        intArray[37] = 23;
        intArray[38] = 23;
        intArray[39] = 25;
        intArray[40] = 25;
        intArray[41] = 25;
        intArray[42] = 25;
        intArray[43] = 25;
        intArray[44] = 28;
        intArray[45] = 28;
        intArray[46] = 28;
        intArray[47] = 28;
        intArray[48] = 30;
        intArray[49] = 30;
        intArray[50] = 30;
        intArray[51] = 30;
        intArray[52] = 30;
        intArray[53] = 36;
        intArray[54] = 36;
        intArray[55] = 36;
        intArray[56] = 36;
        intArray[57] = 36;
        intArray[58] = 36;
        intArray[59] = 38;
        intArray[60] = 38;
        intArray[61] = 38;
        intArray[62] = 38;
        intArray[63] = 38;
        intArray[64] = 42;
        intArray[65] = 42;
        intArray[66] = 42;
        intArray[67] = 42;
        intArray[68] = 42;
        intArray[69] = 42;
        intArray[70] = 42;
        intArray[71] = 44;
        intArray[72] = 44;
        intArray[73] = 44;
        intArray[74] = 44;
        intArray[75] = 44;
        intArray[76] = 46;
        intArray[77] = 46;
        intArray[78] = 46;
        intArray[79] = 46;
        intArray[80] = 46;
        intArray[81] = 52;
        intArray[82] = 52;
        intArray[83] = 52;
        intArray[84] = 52;
        intArray[85] = 52;
        intArray[86] = 52;
        intArray[87] = 54;
        intArray[88] = 54;
        intArray[89] = 54;
        intArray[90] = 54;
        intArray[91] = 54;
        // Entries with 56 line up with the eip offset used when the esp+12 read throws.
        intArray[92] = 56;
        intArray[93] = 56;
        intArray[94] = 56;
        intArray[95] = 56;
        intArray[96] = 56;
        intArray[97] = 60;
        intArray[98] = 60;
        intArray[99] = 60;
        intArray[100] = 60;
        intArray[101] = 60;
        intArray[102] = 60;
        intArray[103] = 60;
        intArray[104] = 64;
        intArray[105] = 64;
        intArray[106] = 64;
        intArray[107] = 64;
        intArray[108] = 64;
        intArray[109] = 64;
        intArray[110] = 64;
        intArray[111] = 66;
        intArray[112] = 66;
        intArray[113] = 66;
        intArray[114] = 66;
        intArray[115] = 66;
        intArray[116] = 68;
        intArray[117] = 68;
        intArray[118] = 68;
        intArray[119] = 68;
        // The last four entries hold 70, equal to getX86Length, the final position of the block.
        intArray[120] = 70;
        intArray[121] = 70;
        intArray[122] = 70;
        intArray[123] = 70;
        return intArray;
    }
}
