/*
 * Emulates a fixed run of 10 guest instructions, 35 bytes long, against a Processor in protected
 * mode, as one block built from ProtectedModeUCodeStaticMethods helpers. execute keeps every
 * register and flag result in locals and writes memory in program order. It writes EAX, EDX, the
 * flags and EIP into cpu only when it leaves. Each helper that can throw ProcessorException sits
 * in its own try block. Its handler commits the register and flag state reached before that
 * instruction, advances eip by the bytes already done, and passes the exception to
 * cpu.handleProtectedModeException. getMicrocodes and getPositions hand out copies of two static
 * 55-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A ProtectedModeTemplateBlock whose length, instruction count and tables are all constants;
 * execute is the only method that reads or changes processor state.
 */
public class FAST_PM_2129616282 extends ProtectedModeTemplateBlock {
    /**
     * Runs the block from cpu.eip and returns the instruction count. Every value is derived
     * through nested helper calls into locals, so until an exit path runs, cpu's registers hold
     * their entry values. The only writes before then are the two memory stores. Because the
     * helpers are chained as nested expressions, the same IMUL and ADD chain appears in many
     * places. A change to the computation must be repeated in every copy, including those inside
     * the handlers.
     */
    public int execute(Processor cpu)
    {
        // Returned unchanged from all five exception paths and from the normal exit; it equals
        // getX86Count.
        int inst = 10;
        Segment ds;
        // DS is read from cpu once here, and every later segment load in this method reuses this
        // captured value.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first load address is built from base 0 plus the immediate 2040056.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2040056);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // First helper that can throw; at this point neither the IMUL nor the ADD result has
            // been written to cpu, so the handler below must commit both itself.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            // each handler commits the state reached before the faulting instruction
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)));
            // EDX becomes entry EDX plus the IMUL product of entry EAX and EDI; the product is
            // recomputed here rather than read from the line above.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))));
            // The carry helper gets the product as reg1 and entry EDX through reg2_nef_ADD_reg0,
            // so all ADD-flag helpers here judge the same addition.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040056);
            // Flags and registers are set before handleProtectedModeException so the processor
            // state it sees already includes the two completed instructions.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances eip past the 5 bytes of the two instructions that finished; the load that
            // threw starts at that point.
            cpu.eip += 5;
            cpu.handleProtectedModeException(e);
            return inst;
        }
        // The dword loaded from DS:2040056; it reaches EAX only through the store helper in the
        // later chains.
        int data2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // Address of the first write is EBX plus 48; EBX is read from cpu only here and the
        // captured value is reused for the EBX plus 44 write and in the handlers.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx = cpu.ebx), 48);
        // The dword written at EBX plus 48 is the immediate 0.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(0);
        try {
            // This write is done before the load through EAX and the write at EBX plus 44, keeping
            // memory effects in instruction order while register results stay local.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate, reg0_nef_LOAD0_ID_immediate);
        } catch (ProcessorException e) {
            int reg0_nef_LOAD0_EAX_eax;
            int reg1_nef_LOAD1_EDX_edx;
            int reg0_nef_ADD_reg0_reg1;
            int eax_nef_STORE0_EAX_reg0;
            // In this handler EAX becomes data2 plus the new EDX, and EDX becomes the value of
            // reg0_nef_LOAD0_ADDR_addr0 for base 0 plus 4 times (entry EDX plus the product). That
            // helper takes no segment and sits outside any try block.
            int output7 = eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data2)),
                    reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi))))))))))));
            // The same EDX value as the inner chain above, rebuilt from cpu.edx, cpu.eax and
            // cpu.edi.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))))))));
            // Flags now come from adding the loaded EAX (reg2) and the new EDX (reg1), not from
            // the earlier EDX addition.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EDX_edx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 48);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = output7;
            // The 19 bytes counted done include the load from DS:2040056, the EDX computation and
            // the EAX addition, all finished before this write.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return inst;
        }
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Declared outside any block so the later handlers and the final commit can read them; the
        // chain below assigns all four before any use.
        int reg0_nef_LOAD0_EAX_eax;
        int reg1_nef_LOAD1_EDX_edx;
        int reg0_nef_ADD_reg0_reg1;
        int eax_nef_STORE0_EAX_reg0;
        // The load address is the new EAX, data2 plus the computed EDX. The same sum is kept in
        // eax_nef_STORE0_EAX_reg0 for committing.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(data2)),
                reg1_nef_LOAD1_EDX_edx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))))))))))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // Loads the dword at DS plus the new EAX; a throw here leaves EDX at its computed
            // value, not the loaded one.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException e) {
            // EDX again takes the computed value because the load into EDX did not finish.
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0),
                    ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))))))));
            // From here the handlers reuse the main path's locals instead of rebuilding the
            // chains.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EDX_edx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Advances eip past 26 bytes; the write of 0 at EBX plus 48 is included, since it
            // already went through before this load.
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return inst;
        }
        // The dword read through EAX; it becomes the final EDX and the value written at EBX plus
        // 44.
        int data5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same captured EBX, offset 44.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 44);
        int edx_nef_STORE0_EDX_reg0;
        // EDX is updated from data5 before the write, so this handler, the jump handler and the
        // final commit all see EDX equal to the loaded value.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(data5));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate1, reg0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException e) {
            // The flags are still those of the EAX addition, because no flag-changing instruction
            // has finished since it.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(reg1_nef_LOAD1_EDX_edx,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1);
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 44);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 28 bytes are counted done, which includes the load into EDX.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return inst;
        }
        // CS is read only for the jump helper.
        Segment cs = cpu.cs;
        // cpu.eip still holds its entry value on this path, so this is entry eip plus the block's
        // full 35 bytes.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                35);
        // The immediate 3 is passed to the jump helper as its displacement operand.
        int reg0_nef_LOAD0_IB_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0;
        // ANDs EDX with itself without storing the result, so only flags change; the zero flag is
        // set exactly when data5 is 0. For example, data5 = 0 gives true and data5 = 8 gives
        // false.
        boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
        int eip_nef_JZ_O8_cs_eip_reg0_zflag;
        try {
            // Receives CS, the advanced eip, the displacement and the zero flag, and returns the
            // next eip; it is the last helper that can throw.
            eip_nef_JZ_O8_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_IB_immediate, zeroFlag);
        } catch (ProcessorException e) {
            // Carry and overflow come from argument-less bitwise helpers, while the
            // auxiliary-carry flag keeps the value computed for the EAX addition.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // 33 bytes done means the AND-based flag instruction finished and only the jump
            // remains.
            cpu.eip += 33;
            cpu.handleProtectedModeException(e);
            return inst;
        }
        // Normal exit: the bitwise flags replace the addition's flags, except auxiliary carry,
        // which again comes from the EAX addition.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_EDX_edx, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // Assigned rather than incremented because the jump helper's result already includes the
        // 35-byte advance from entry eip.
        cpu.eip = eip_nef_JZ_O8_cs_eip_reg0_zflag;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        // EAX holds data2 plus the computed EDX, and EDX holds the value loaded through that sum.
        cpu.eax = eax_nef_STORE0_EAX_reg0;
        return inst;
    }
    
    /**
     * Matches the 35 passed to eip_nef_EIP_UPDATE_eip_x86length in execute and the last entry of
     * x86positions.
     */
    public int getX86Length()
    {
        return 35;
    }
    
    /**
     * Matches inst in execute and the number of distinct values in x86positions.
     */
    public int getX86Count()
    {
        return 10;
    }
    
    /**
     * Returns a fresh 55-element copy, so a caller changing the array cannot alter the shared
     * static table.
     */
    public int[] getMicrocodes()
    {
        int[] temp = new int[55];
        System.arraycopy(microcodes, 0, temp, 0, 55);
        return temp;
    }
    
    /**
     * Same copying rule as getMicrocodes; both tables have 55 entries, so index i pairs the two.
     */
    public int[] getPositions()
    {
        int[] temp = new int[55];
        System.arraycopy(x86positions, 0, temp, 0, 55);
        return temp;
    }

    /**
     * Reached only through getMicrocodes, which copies all 55 entries.
     */
    private static final int microcodes[] = {0x98,0xdf,0x161,0x9b,0xdc,0xc0,0x14,0xd1,0xca,0xe,0xe5,0x20f8,0xa9,0x9b,0x0,0xe,0xe5,0x0,0x149,0x4f,0xd1,0x0,0x98,0xd9,0x14,0x9b,0xca,0xff,0x0,0xe,0x136,0x3,0x30,0xa1,0x0,0xe,0x133,0xa9,0xd1,0x0,0xdc,0xe,0x136,0x3,0x2c,0xa1,0x0,0xdc,0xd9,0x39,0xbf,0x2,0x8,0x3,0x2d};
    /**
     * Entries never decrease and take ten distinct values, the last being 35. The values 5, 19,
     * 26, 28 and 33 are the amounts the exception handlers in execute add to eip.
     */
    private static final int x86positions[] = {0x3,0x3,0x3,0x3,0x5,0x5,0x5,0x5,0x5,0xa,0xa,0xa,0xa,0xa,0xa,0x11,0x11,0x11,0x11,0x11,0x11,0x11,0x13,0x13,0x13,0x13,0x13,0x1a,0x1a,0x1a,0x1a,0x1a,0x1a,0x1a,0x1a,0x1c,0x1c,0x1c,0x1c,0x1c,0x1f,0x1f,0x1f,0x1f,0x1f,0x1f,0x1f,0x21,0x21,0x21,0x21,0x23,0x23,0x23,0x23};
}
